/*
 * Lists the user's coin purchase history in pages of ten. onCreate wires up the list, adapter,
 * scroll listener and pull-to-refresh, then requests the first page with lastIndex "-1".
 * PayHistoryCallback appends each page to the adapter and stores the server's lastIndex, which the
 * scroll listener passes back to fetch the next page. lastIndex is shared state: "-1" both
 * requests the first page and stops the scroll listener from loading more.
 */
package dev.brasano.sub4subpaid.my_profile;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiObserver;
import unnamed.BaseActivity;
import unnamed.PayHistoryItem;
import unnamed.SpacingItemDecoration;

public class PayHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rcvViewers)
    RecyclerView rcvViewers;

    @BindView(R.id.pbLoadMore)
    ProgressBar pbLoadMore;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    public PayHistoryAdapter adapter;

    /**
     * Cursor for the next page; each successful response replaces it, and a refresh resets it to
     * "-1".
     */
    public String lastIndex = "-1";

    @Override
    public final boolean hasHomeButton() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_payment_history;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        getSupportActionBar().setTitle(getString(R.string.buy_coin_history));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvViewers.setLayoutManager(layoutManager);
        rcvViewers.addItemDecoration(new SpacingItemDecoration(S2Application.appContext));
        rcvViewers.addOnScrollListener(new PayHistoryScrollListener(this, layoutManager));

        adapter = new PayHistoryAdapter(this, new ArrayList<>());
        rcvViewers.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this);
        // The refresh spinner is shown for the first load; PayHistoryCallback turns it off on both
        // success and error.
        swipeRefreshLayout.setRefreshing(true);

        loadPayments(lastIndex);
    }

    public final void loadPayments(String lastIndex) {

        PayHistoryCallback callback = new PayHistoryCallback(this);

        HashMap params = ApiClient.defaultParams();
        params.put("lastIndex", lastIndex);
        // The page size is sent as the string "10".
        params.put("maxSize", "10");

        ApiClient.service.getPayHistory(params).subscribe(new ApiObserver<>(callback));
    }

    @Override
    public final void onRefresh() {
        PayHistoryAdapter adapter = this.adapter;
        List<PayHistoryItem> items = adapter.items;
        // The old size is read before clearing, so the removal notice covers every row that was on
        // screen.
        if (items != null && items.size() > 0) {
            int size = adapter.items.size();
            adapter.items.clear();
            adapter.notifyItemRangeRemoved(0, size);
        }
        // Resetting the cursor makes the reload start again from the first page.
        lastIndex = "-1";

        loadPayments(lastIndex);
    }
}
