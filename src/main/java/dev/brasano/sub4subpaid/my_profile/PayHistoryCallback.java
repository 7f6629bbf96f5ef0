/*
 * Receives each page of payment history and updates PayHistoryActivity. On success, the items are
 * appended to the adapter's list and the list is redrawn. Both progress indicators are hidden, and
 * the server's lastIndex becomes the cursor for the next page. On error only the indicators are
 * hidden, so the list and cursor stay as they were.
 */
package dev.brasano.sub4subpaid.my_profile;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.BaseResponse;
import unnamed.PayHistoryItem;
import unnamed.PayHistoryResponse;

public final class PayHistoryCallback implements ApiCallback {
    public final PayHistoryActivity activity;

    public PayHistoryCallback(PayHistoryActivity paymentHistoryActivity) {
        this.activity = paymentHistoryActivity;
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        PayHistoryResponse payments = (PayHistoryResponse) response;

        PayHistoryAdapter adapter = activity.adapter;
        List<PayHistoryItem> items = payments.items;
        // Creates the list when it is null, so the append below always has a target.
        if (adapter.items == null) {
            adapter.items = new ArrayList<>();
        }
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
        activity.pbLoadMore.setVisibility(View.GONE);
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.lastIndex = payments.lastIndex;
    }

    @Override
    public final void onError(int errorCode, String msg) {
        activity.pbLoadMore.setVisibility(View.GONE);
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
