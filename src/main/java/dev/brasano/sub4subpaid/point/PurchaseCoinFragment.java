/*
 * Lists purchasable coin packages in a pull-to-refresh RecyclerView and opens a terms dialog
 * through TermsDialogListener when one is tapped. onViewCreated must run first: it binds the views
 * and creates the adapter. onRefresh and reloadData then clear that adapter before asking
 * ApiClient for packages, and their CoinListLoadCallback refills it and stops the spinner.
 */
package dev.brasano.sub4subpaid.point;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.sub4subpaid.R;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.BaseFragment;

public class PurchaseCoinFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public PurchaseCoinAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;


    @Override
    public void onRefresh() {
        // Clearing and redrawing first leaves an empty list on screen until the response arrives.
        this.adapter.coins.clear();
        this.adapter.notifyDataSetChanged();
        this.swipeRefreshLayout.setRefreshing(true);
        ApiClient.loadCoinPackages(new CoinListLoadCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buy_coin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty; rows appear only after a load replaces its list.
        this.adapter = new PurchaseCoinAdapter(new ArrayList(), new TermsDialogListener(this));
        this.recyclerView.setAdapter(this.adapter);
        this.swipeRefreshLayout.setOnRefreshListener(this);
    }

    public void reloadData() {
        this.adapter.coins.clear();
        this.adapter.notifyDataSetChanged();
        this.swipeRefreshLayout.setRefreshing(true);
        // Same steps as onRefresh, callable without a swipe gesture.
        ApiClient.loadCoinPackages(new CoinListLoadCallback(this));
    }
}
