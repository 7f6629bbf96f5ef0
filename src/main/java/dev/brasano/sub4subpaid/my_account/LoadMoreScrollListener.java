/*
 * Fetches the next page of MyCpFragment's campaigns whenever EndlessScrollListener calls
 * onLoadMore. It reuses CampaignRefreshCallback, which appends the results and moves pageCursor.
 */
package dev.brasano.sub4subpaid.my_account;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.ApiClient;
import unnamed.EndlessScrollListener;

final class LoadMoreScrollListener extends EndlessScrollListener {

    private final MyCpFragment fragment;

    /*package*/ LoadMoreScrollListener(MyCpFragment fragment, LinearLayoutManager manager) {
        super(manager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.pageCursor.equalsIgnoreCase("-1")) {
            return;
        }
        // The bar is shown before the request goes out; CampaignRefreshCallback hides it on
        // success and on error.
        fragment.pbLoadMore.setVisibility(View.VISIBLE);
        ApiClient.getMyCampaigns(fragment.pageCursor, new CampaignRefreshCallback(fragment));
    }
}
