/*
 * Shows the campaigns returned by ApiClient.getMyCampaigns in a RecyclerView, with pull-to-refresh
 * and paging. onViewCreated builds the list and requests the first page. CampaignRefreshCallback
 * appends each reply and moves pageCursor; LoadMoreScrollListener reads pageCursor for later pages
 * and onRefresh resets it. The fragment is also the adapter's listener. A row click opens
 * CpDetailActivity with the item, and a delete request shows a confirmation dialog whose agree
 * button runs DeleteClickListener.
 */
package dev.brasano.sub4subpaid.my_account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.base_model.CampaignInfo;
import dev.brasano.sub4subpaid.my_account.detail.CpDetailActivity;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.BaseFragment;
import unnamed.CampaignAdapterListener;
import unnamed.SpacingItemDecoration;

public class MyCpFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CampaignAdapterListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pbLoadMore)
    ProgressBar pbLoadMore;
    @BindView(R.id.fabAdd)
    FloatingActionButton fabAdd;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in onViewCreated. The callbacks and listeners reach it directly, so it stays null
     * until the view exists.
     */
    public MyCpAdapter adapter;
    /**
     * "-1" asks for the first page. While it is "-1", LoadMoreScrollListener loads nothing. Each
     * successful load replaces it with the response's lastCampaignId.
     */
    public String pageCursor = "-1";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_campaign, container, false);
        // Binding happens before the view is returned, so the @BindView fields are set by the time
        // onViewCreated uses them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(S2Application.appContext));
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager));
        adapter = new MyCpAdapter(requireContext(), new ArrayList());
        // The listener is set before setAdapter, so no row is shown while it is still null.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);

        fabAdd.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        // The spinner is switched on by hand for the first load because no swipe started it.
        // CampaignRefreshCallback switches it off on either outcome.
        swipeRefreshLayout.setRefreshing(true);
        ApiClient.getMyCampaigns(pageCursor, new CampaignRefreshCallback(this));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(int position) {
        // position indexes adapter.items directly. putExtra with this item requires CampaignInfo
        // to be Parcelable or Serializable, and CpDetailActivity receives it under
        // intent_key_campaign_info.
        CampaignInfo item = adapter.items.get(position);
        Intent intent = new Intent(getContext(), CpDetailActivity.class);
        intent.putExtra("intent_key_campaign_info", item);
        startActivity(intent);
    }

    @Override
    public void onDeleteRequested(int pos, CampaignInfo item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        @SuppressLint("InflateParams") View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_notice_delete_campaign, null);
        Button btnAgree = view.findViewById(R.id.btnAgree);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // The dialog is shown first and its buttons are wired afterwards. Cancel only closes it;
        // agree sends the delete and then closes it.
        dialog.show();

        // pos and item are the values captured when the row's options popup was bound, and
        // DeleteCallback later removes the row at pos.
        btnAgree.setOnClickListener(new DeleteClickListener(this, item, pos, dialog));
        btnCancel.setOnClickListener(new CancelDialogListener(dialog));
    }

    @Override
    public void onRefresh() {
        // Clearing first matters because CampaignRefreshCallback appends. Without it, the first
        // page would be added after the old rows.
        adapter.clearItems();
        pageCursor = "-1";
        // No setRefreshing(true) is needed here, because the swipe gesture has already shown the
        // spinner.
        ApiClient.getMyCampaigns(pageCursor, new CampaignRefreshCallback(this));
    }
}
