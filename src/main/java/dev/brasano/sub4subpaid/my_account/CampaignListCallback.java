/*
 * Receives a campaign-list reply for MyCampaignActivity. On success it appends the parsed
 * campaigns to the activity's adapter and stores the reply's lastCampaignId in filterCampaignId.
 * On either outcome it hides the load-more bar and ends the swipe refresh.
 */
package dev.brasano.sub4subpaid.my_account;

import android.view.View;

import androidx.annotation.NonNull;

import unnamed.ApiCallback;
import unnamed.AppUtils;
import unnamed.CampaignListResponse;

final class CampaignListCallback implements ApiCallback<CampaignListResponse> {

    private final MyCampaignActivity activity;

    /*package*/ CampaignListCallback(MyCampaignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NonNull CampaignListResponse response) {
        activity.adapter.addItems(AppUtils.parseCampaigns(response.campaigns));
        activity.pbLoadMore.setVisibility(View.GONE);
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.filterCampaignId = response.lastCampaignId;
    }

    @Override
    public void onError(int errorCode, String error) {
        // An error leaves the list and filterCampaignId as they were.
        activity.pbLoadMore.setVisibility(View.GONE);
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
