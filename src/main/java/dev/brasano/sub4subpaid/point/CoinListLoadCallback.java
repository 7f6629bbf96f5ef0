package dev.brasano.sub4subpaid.point;

import android.widget.Toast;

import unnamed.ApiCallback;
import unnamed.BaseResponse;
import unnamed.CoinPackageListResponse;

public final class CoinListLoadCallback implements ApiCallback {
    public final PurchaseCoinFragment fragment;

    public CoinListLoadCallback(PurchaseCoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        CoinPackageListResponse result = (CoinPackageListResponse) response;
        PurchaseCoinFragment mFragment = this.fragment;
        mFragment.adapter.coins = result.coinPackages;
        mFragment.adapter.notifyDataSetChanged();
        mFragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(int code, String error) {
        PurchaseCoinFragment mFragment = this.fragment;
        mFragment.swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(mFragment.requireContext(), error, Toast.LENGTH_LONG).show();
    }
}
