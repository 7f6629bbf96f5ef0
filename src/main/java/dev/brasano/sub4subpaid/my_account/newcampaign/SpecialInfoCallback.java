package dev.brasano.sub4subpaid.my_account.newcampaign;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;

import unnamed.AppUtils;
import unnamed.BaseResponse;
import unnamed.ResponseListener;
import unnamed.SpecialPriceResponse;

/**
 * Shows the first price that has a non-empty remainingSeconds as a special offer and starts its
 * countdown.
 */
public final class SpecialInfoCallback implements ResponseListener {
    public final CreateCpActivity activity;

    public SpecialInfoCallback(CreateCpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        SpecialPriceResponse specialInfoResponse = (SpecialPriceResponse) response;
        if (specialInfoResponse.prices != null && specialInfoResponse.prices.size() > 0) {
            boolean hasSpecialPrice = false;
            for (int i = 0; i < specialInfoResponse.prices.size(); i ++){
                // Every entry checked here must have a non-null remainingSeconds.
                if (specialInfoResponse.prices.get(i).remainingSeconds.length() > 0) {
                    activity.campaignPresenter = specialInfoResponse.prices.get(i);
                    hasSpecialPrice = true;
                    break;
                }
            }
            // If prices exist but none has remainingSeconds, neither branch runs, so both panels
            // keep their previous visibility.
            if (hasSpecialPrice) {
                activity.rlSpecialInfo.setVisibility(View.VISIBLE);
                activity.tvSpecialCoin.setText(activity.campaignPresenter.specialCoin + " coins");
                activity.originCoin.setText(activity.campaignPresenter.originCoin + " coins");
                activity.originCoin.setPaintFlags(activity.originCoin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                int totalSeconds = AppUtils.parseInt(0, activity.campaignPresenter.remainingSeconds);

                ((TextView) activity.findViewById(R.id.tvSaveCoin))
                        .setText("( + " + S2Application.saveCoinPercent + "% )");
                // Multiplying by 1000L uses long arithmetic, so large second counts don't overflow
                // int. For example, "90" gives a 90000 ms timer.
                CountDownTimer countDownTimer = new DiscountCountDownTimer(activity,
                        totalSeconds * 1000L);
                countDownTimer.start();
                activity.lrNotice.setVisibility(View.GONE);
            }
        } else {
            activity.rlSpecialInfo.setVisibility(View.GONE);
            activity.lrNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failure is handled the same way as an empty price list.
     */
    @Override
    public void onFailure(int statusCode, String message) {
        activity.rlSpecialInfo.setVisibility(View.GONE);
        activity.lrNotice.setVisibility(View.VISIBLE);
    }
}
