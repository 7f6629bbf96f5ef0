/*
 * Handles every getMyCampaigns reply for MyCpFragment: the first load, each pull-to-refresh and
 * each load-more page. Success appends the parsed campaigns to the fragment's adapter and advances
 * pageCursor. Success and error alike hide the load-more bar and stop the refresh spinner.
 */
package dev.brasano.sub4subpaid.my_account;

import android.view.View;

import androidx.annotation.NonNull;

import unnamed.ApiCallback;
import unnamed.AppUtils;
import unnamed.CampaignListResponse;

final class CampaignRefreshCallback implements ApiCallback<CampaignListResponse> {

    private final MyCpFragment fragment;

    /*package*/ CampaignRefreshCallback(MyCpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(@NonNull CampaignListResponse response) {
        // Items are added, not replaced, so a refresh depends on onRefresh having cleared the
        // adapter before the request.
        fragment.adapter.addItems(AppUtils.parseCampaigns(response.campaigns));
        fragment.pbLoadMore.setVisibility(View.GONE);
        fragment.swipeRefreshLayout.setRefreshing(false);
        // If lastCampaignId is "-1", further load more calls stop.
        fragment.pageCursor = response.lastCampaignId;
    }

    @Override
    public void onError(int errorCode, String error) {
        fragment.pbLoadMore.setVisibility(View.GONE);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
