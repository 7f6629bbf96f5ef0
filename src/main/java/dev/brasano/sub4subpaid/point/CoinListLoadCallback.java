/*
 * Delivers the fragment's coin package request: success puts the packages into the adapter and
 * redraws, error shows a long toast, and both stop the refresh spinner.
 */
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
        // The adapter takes this list itself, so the fragment's next clear() empties the response
        // list.
        fragment.adapter.coins = result.coinPackages;
        fragment.adapter.notifyDataSetChanged();
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(int code, String error) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(fragment.requireContext(), error, Toast.LENGTH_LONG).show();
    }
}
