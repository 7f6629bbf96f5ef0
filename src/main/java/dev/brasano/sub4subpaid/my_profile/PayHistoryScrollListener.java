/*
 * Loads the next payment-history page when the list scrolls near its end, showing the bottom
 * progress bar while the request runs.
 */
package dev.brasano.sub4subpaid.my_profile;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.EndlessScrollListener;

public final class PayHistoryScrollListener extends EndlessScrollListener {
    public final PayHistoryActivity activity;

    public PayHistoryScrollListener(PayHistoryActivity activity, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);

        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // While lastIndex is "-1" nothing is requested: this covers the time before the first page
        // arrives, after a refresh, or when the server returned "-1".
        if (activity.lastIndex.equalsIgnoreCase("-1")) return;
        activity.pbLoadMore.setVisibility(View.VISIBLE);
        activity.loadPayments(activity.lastIndex);
    }
}
