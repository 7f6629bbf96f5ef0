/*
 * Shows one campaign's details and its viewers as a paged list. setupWidget reads the campaign
 * from the launching intent, picks the campaign type, and installs the adapter and a scroll
 * listener; onCreate then requests the first page using the starting lastViewerId of "-1". Each
 * response to viewersCallback appends viewers to the adapter and stores the server's lastViewerId,
 * which LoadMoreScrollListener sends back to fetch the next page. The loadingMore flag chooses
 * between the full-screen progress dialog and the small bottom progress bar, both when a request
 * starts and when it ends.
 */
package dev.brasano.sub4subpaid.my_account.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.app_utils.AppConstant;
import dev.brasano.sub4subpaid.base_model.CampaignInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.ApiObserver;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BaseResponse;
import unnamed.SpacingItemDecoration;
import unnamed.Viewer;
import unnamed.ViewersResponse;

public class CpDetailActivity extends BaseActivity {
    public CampaignInfo campaignInfo;
    public CpDetailAdapter adapter;
    // "-1" marks that no further page can be requested
    public String lastViewerId = "-1";
    /**
     * Set to true by LoadMoreScrollListener once paging starts; it decides which progress
     * indicator loadViewers shows and which one the callback hides.
     */
    public boolean loadingMore;
    @BindView(R.id.rcvViewers)
    RecyclerView rcvViewers;
    @BindView(R.id.pbLoadMore)
    ProgressBar pbLoadMore;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_campaign_detail;
    }

    @Override
    public final boolean hasHomeButton() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        active = false;
        super.onCreate(savedInstanceState);
        setupWidget();
        getSupportActionBar().setTitle(getString(R.string.campaign_detail));

        // setupWidget must run first because it fills campaignInfo.
        loadViewers(campaignInfo.getCampaignId(), lastViewerId);
    }

    private void setupWidget() {
        ButterKnife.bind(this);
        // The campaign passed by the caller under this intent key; every later step reads it, so
        // the launching intent must carry it.
        campaignInfo = (CampaignInfo) getIntent().getSerializableExtra("intent_key_campaign_info");
        LinearLayoutManager lm = new LinearLayoutManager(this);
        rcvViewers.setLayoutManager(lm);
        rcvViewers.addItemDecoration(new SpacingItemDecoration(S2Application.appContext));
        rcvViewers.addOnScrollListener(new LoadMoreScrollListener(CpDetailActivity.this, lm));

        AppConstant.CampaignType type;
        // Maps the campaign's string type onto the enum by comparing it with each constant's
        // value; any string that matches none of the three falls through to SUBSCRIBE.
        if (campaignInfo.getCampaignType().equals(AppConstant.CampaignType.VIEW_AND_LIKE.value)) {
            type = AppConstant.CampaignType.VIEW_AND_LIKE;
        } else if (campaignInfo.getCampaignType().equals(AppConstant.CampaignType.VIEW.value)) {
            type = AppConstant.CampaignType.VIEW;
        } else if (campaignInfo.getCampaignType().equals(AppConstant.CampaignType.SHORT_VIDEO.value)) {
            type = AppConstant.CampaignType.SHORT_VIDEO;
        } else {
            type = AppConstant.CampaignType.SUBSCRIBE;
        }

        // The adapter starts with no viewers, so it shows only its header until the first page
        // arrives.
        adapter = new CpDetailAdapter(new ArrayList<Viewer>(), campaignInfo, CpDetailActivity.this, type);
        rcvViewers.setAdapter(adapter);
        // ReportClickListener casts this callback back to ActivityCallback to reach this activity,
        // so it has to be set before any report click.
        adapter.callback = new ActivityCallback(this);
    }

    public final void loadViewers(String cpId, String lastId) {
        // With no network, no request is made and neither progress indicator is shown.
        if (!AppUtils.isNetworkAvailable(CpDetailActivity.this)) {
            showToastRes(R.string.no_internet);
            return;
        }
        if (!loadingMore) {
            showProgressDialog(getString(R.string.loading));
        } else {
            pbLoadMore.setVisibility(View.VISIBLE);
        }
        HashMap<String, String> param = ApiClient.defaultParams();
        param.put("campaignId", cpId);
        // Asks for at most 10 viewers, starting after lastId.
        param.put("maxResult", "10");
        param.put("lastViewerId", lastId);
        // The result is delivered to viewersCallback below.
        ApiClient.service.getViewers(param).subscribe(new ApiObserver<>(viewersCallback));
    }

    public final ApiCallback viewersCallback = new ApiCallback() {
        @Override
        public void onSuccess(BaseResponse response) {
            ViewersResponse viewersResponse = (ViewersResponse) response;
            List<Viewer> viewers = viewersResponse.viewers;
            if (adapter.viewers == null) {
                adapter.viewers = new ArrayList<>();
            }
            // Appends rather than replaces, so each page extends the list, and the header at
            // adapter position 0 stays in place.
            adapter.viewers.addAll(viewers);
            adapter.notifyDataSetChanged();
            if (!loadingMore) {
                dismissProgressDialog();
            } else {
                pbLoadMore.setVisibility(View.GONE);
            }
            // Stored only on success, so a failed page leaves the id unchanged; a "-1" from the
            // server stops LoadMoreScrollListener from paging further.
            lastViewerId = viewersResponse.lastViewerId;
        }

        @Override
        public void onError(int code, String msg) {
            // Hides whichever indicator loadViewers showed and shows the server message; the
            // viewer list is left unchanged.
            if (!loadingMore) {
                dismissProgressDialog();
            } else {
                pbLoadMore.setVisibility(View.GONE);
            }
            showToast(msg);
        }
    };
}
