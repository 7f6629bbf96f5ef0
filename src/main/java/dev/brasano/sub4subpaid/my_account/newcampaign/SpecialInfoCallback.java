/*
 * Handles the coin package response for CreateCpActivity. It picks the first package with a
 * non-empty specialDuration, fills the special offer panel with its coin amounts and save
 * percentage, and starts a DiscountCountDownTimer for its duration. An empty or missing list, or
 * an error, shows the notice panel instead.
 */
package dev.brasano.sub4subpaid.my_account.newcampaign;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;

import unnamed.AppUtils;
import unnamed.ApiCallback;
import unnamed.BaseResponse;
import unnamed.CoinPackageListResponse;

/**
 * Shows the first price that has a non-empty specialDuration as a special offer and starts its
 * countdown.
 */
public final class SpecialInfoCallback implements ApiCallback {
    public final CreateCpActivity activity;

    public SpecialInfoCallback(CreateCpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        CoinPackageListResponse specialInfoResponse = (CoinPackageListResponse) response;
        if (specialInfoResponse.coinPackages != null && specialInfoResponse.coinPackages.size() > 0) {
            boolean hasSpecialPrice = false;
            for (int i = 0; i < specialInfoResponse.coinPackages.size(); i ++){
                // Every entry checked here must have a non-null specialDuration.
                if (specialInfoResponse.coinPackages.get(i).specialDuration.length() > 0) {
                    activity.specialPackage = specialInfoResponse.coinPackages.get(i);
                    hasSpecialPrice = true;
                    break;
                }
            }
            // If prices exist but none has specialDuration, neither branch runs, so both panels
            // keep their previous visibility.
            if (hasSpecialPrice) {
                activity.rlSpecialInfo.setVisibility(View.VISIBLE);
                activity.tvSpecialCoin.setText(activity.specialPackage.specialCoin + " coins");
                activity.originCoin.setText(activity.specialPackage.originCoin + " coins");
                // The strike-through flag is OR'd in so the label's other paint flags stay set.
                activity.originCoin.setPaintFlags(activity.originCoin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // specialDuration is read as seconds, so "3600" gives a one-hour timer. A result
                // of 0 gives a zero-length timer whose finish hides the panel again and shows its
                // toast.
                int totalSeconds = AppUtils.parseIntOrDefault(0, activity.specialPackage.specialDuration);

                ((TextView) activity.findViewById(R.id.tvSaveCoin))
                        .setText("( + " + S2Application.saveCoinPercent + "% )");
                // Multiplying the seconds by 1000L keeps the millis in long arithmetic, so long
                // durations do not overflow int.
                CountDownTimer countDownTimer = new DiscountCountDownTimer(activity,
                        totalSeconds * 1000L);
                countDownTimer.start();
                // The notice and the offer panel are shown one at a time.
                activity.lrNotice.setVisibility(View.GONE);
            }
        } else {
            activity.rlSpecialInfo.setVisibility(View.GONE);
            activity.lrNotice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(int statusCode, String message) {
        // A failed request is treated like an empty package list.
        activity.rlSpecialInfo.setVisibility(View.GONE);
        activity.lrNotice.setVisibility(View.VISIBLE);
    }
}
