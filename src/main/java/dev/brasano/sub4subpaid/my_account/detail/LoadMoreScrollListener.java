/*
 * Asks the activity for the next page of viewers when EndlessScrollListener calls onLoadMore,
 * unless the last response gave no further id.
 */
package dev.brasano.sub4subpaid.my_account.detail;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.EndlessScrollListener;

public final class LoadMoreScrollListener extends EndlessScrollListener {

    public final CpDetailActivity activity;

    public LoadMoreScrollListener(CpDetailActivity activity, LinearLayoutManager lm) {
        super(lm);
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // A "-1" id means there are no more pages, so nothing is requested.
        if (!activity.lastViewerId.equals("-1")) {
            activity.pbLoadMore.setVisibility(View.VISIBLE);
            // Set before loadViewers so that it shows the bottom bar instead of the dialog.
            activity.loadingMore = true;
            activity.loadViewers(activity.campaignInfo.getCampaignId(), activity.lastViewerId);
        }
    }
}
