/*
 * Lists the user's campaigns in a paged RecyclerView with swipe-to-refresh, opens a detail screen
 * when an item is tapped, and confirms deletes through a dialog. onCreate binds the views,
 * installs the layout manager, spacing and an endless-scroll listener, sets itself as the
 * adapter's listener, and requests the first page with filterCampaignId "-1". Each request gets a
 * new CampaignListCallback holding this activity. Load-more is skipped while filterCampaignId is
 * "-1", and this class itself only ever sets it to "-1". Refresh empties the adapter and requests
 * again from "-1".
 */
package dev.brasano.sub4subpaid.my_account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.base_model.CampaignInfo;
import dev.brasano.sub4subpaid.my_account.detail.CpDetailActivity;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.BaseActivity;
import unnamed.CampaignAdapterListener;
import unnamed.EndlessScrollListener;
import unnamed.SpacingItemDecoration;

public class MyCampaignActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, CampaignAdapterListener {

    /**
     * Always this activity once onCreate has run; it serves as Context for intents and dialogs,
     * and DeleteCampaignCallback reads it for its toast.
     */
    public MyCampaignActivity activity;

    @BindView(R.id.recyclerView)
     RecyclerView recyclerView;
    @BindView(R.id.pbLoadMore)
     ProgressBar pbLoadMore;
    @BindView(R.id.swipe_refresh_layout)
     SwipeRefreshLayout swipeRefreshLayout;

    public MyCpAdapter adapter;
    /**
     * Value "-1" blocks onLoadMore and is sent with both the first request and the refresh
     * request.
     */
    public String filterCampaignId = "-1";

    @Override
    public final boolean hasHomeButton() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.my_campaign_activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        active = false;
        super.onCreate(savedInstanceState);
        activity = this;

        ButterKnife.bind(this);

        // Create LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyCampaignActivity.this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(mLayoutManager);

        // Setup recyclerview item decoration
        recyclerView.addItemDecoration(new SpacingItemDecoration(MyCampaignActivity.this));

        // The anonymous listener reads filterCampaignId at scroll time, so it uses whatever value
        // the field holds then.
        recyclerView.addOnScrollListener(new EndlessScrollListener(mLayoutManager) {
            @Override
            public final void onLoadMore() {
                if (filterCampaignId.equalsIgnoreCase("-1")) {
                    return;
                }
                // Shown before the request goes out, so the user sees that more rows are loading.
                pbLoadMore.setVisibility(View.VISIBLE);
                ApiClient.getMyCampaigns(filterCampaignId, new CampaignListCallback(MyCampaignActivity.this));
            }
        });

        //  setup recyclerView with Adapter
        ArrayList<CampaignInfo> list = new ArrayList<>();
        adapter = new MyCpAdapter(MyCampaignActivity.this, list);
        // Set before any row can be clicked, so onItemClick and onDeleteRequested reach this
        // activity.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);

        // Setup swipe refresh
        swipeRefreshLayout.setOnRefreshListener(this);
        // Shows the refresh spinner for the first load just as a user pull would.
        swipeRefreshLayout.setRefreshing(true);
        ApiClient.getMyCampaigns(filterCampaignId, new CampaignListCallback(MyCampaignActivity.this));
    }

    @Override
    public final void onItemClick(int position) {
        // position must index adapter.items as it is now.
        CampaignInfo campaignInfo = adapter.items.get(position);
        // The tapped CampaignInfo is passed under "intent_key_campaign_info" to CpDetailActivity.
        Intent intent = new Intent(activity, CpDetailActivity.class);
        intent.putExtra("intent_key_campaign_info", campaignInfo);
        startActivity(intent);
    }

    @Override
    public final void onRefresh() {
        // The list is cleared and the field reset before the request, so the reply fills an empty
        // list from the start.
        adapter.clearItems();
        filterCampaignId = "-1";
        ApiClient.getMyCampaigns(filterCampaignId, new CampaignListCallback(MyCampaignActivity.this));
    }


    /**
     * Opens a custom confirm dialog; deleting row 2 passes position 2 and its info to
     * DeleteConfirmListener, which later removes index 2.
     */
    @Override
    public final void onDeleteRequested(int position, CampaignInfo info) {
        // Alert to delete campaign

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View mView = inflater.inflate(R.layout.dialog_notice_delete_campaign, null);

        Button btnConfirm = mView.findViewById(R.id.btnAgree);
        Button btnCancel = mView.findViewById(R.id.btnCancel);

        dialogBuilder.setView(mView);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        // Listeners are attached after show, which works because both buttons belong to mView,
        // which is already the dialog's content.
        btnConfirm.setOnClickListener(new DeleteConfirmListener(MyCampaignActivity.this, info, position, alertDialog));
        btnCancel.setOnClickListener(new CancelDialogListener(alertDialog));
    }
}
