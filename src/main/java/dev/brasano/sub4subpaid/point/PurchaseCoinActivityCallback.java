/*
 * Applies the coin package list fetched for PurchaseCoinActivity and drives its discount banner.
 * On success the list goes into the adapter, the spinner stops, and the first package with a
 * non-empty specialDuration becomes activity.pendingItem. That package fills rlSpecialInfo and
 * starts a DiscountCountdownTimer. On error the spinner stops and the message is toasted over
 * hostActivity.
 */
package dev.brasano.sub4subpaid.point;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;

import java.util.ArrayList;

import unnamed.ApiCallback;
import unnamed.AppUtils;
import unnamed.BaseResponse;
import unnamed.CoinPackageListResponse;

public final class PurchaseCoinActivityCallback implements ApiCallback {
    public final PurchaseCoinActivity activity;

    public PurchaseCoinActivityCallback(PurchaseCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        CoinPackageListResponse result = (CoinPackageListResponse) response;
        // An answer without a package list empties the list.
        activity.adapter.coins = result.coinPackages != null ? result.coinPackages : new ArrayList<>();
        activity.adapter.notifyDataSetChanged();
        activity.swipeRefreshLayout.setRefreshing(false);
        if (result.coinPackages != null && result.coinPackages.size() > 0) {
            boolean isCoinSpecial = false;
            // Scans in list order and stops at the first match, so later special packages are
            // ignored; each package checked must have a non-null specialDuration.
            for (int i = 0; i < result.coinPackages.size(); i++) {
                if (result.coinPackages.get(i).specialDuration.length() > 0) {
                    activity.pendingItem = result.coinPackages.get(i);
                    isCoinSpecial = true;
                    break;
                }
            }
            if (isCoinSpecial) {
                activity.rlSpecialInfo.setVisibility(View.VISIBLE);
                activity.tvSpecialCoin.setText(activity.pendingItem.specialCoin + " coins");
                activity.originCoin.setText(activity.pendingItem.totalCoin + " coins");
                // Strikes through the original amount.
                activity.originCoin.setPaintFlags(activity.originCoin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ((TextView) activity.findViewById(R.id.tvSaveCoin)).setText("( + " + S2Application.saveCoinPercent + "% )");
                // The duration is in seconds: "3600" gives 3,600,000 ms, and multiplying by 1000L
                // keeps the product in long range.
                int duration = AppUtils.parseIntOrDefault(0, activity.pendingItem.specialDuration);
                new DiscountCountdownTimer(activity, duration * 1000L).start();
                // Returning here skips the hide below, so the panel stays visible while the timer
                // runs.
                return;
            }
        }
        // No special package, or no package at all, hides rlSpecialInfo.
        activity.rlSpecialInfo.setVisibility(View.GONE);
    }

    @Override
    public void onError(int code, String message) {
        activity.swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(activity.hostActivity, message, Toast.LENGTH_LONG).show();
    }
}
