package dev.brasano.sub4subpaid.point;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import java.util.Date;
import java.util.TimeZone;

/**
 * Counts down the special offer window and ticks once per second.
 */
public final class DiscountCountdownTimer extends CountDownTimer {
    public final PurchaseCoinActivity activity;

    public DiscountCountdownTimer(PurchaseCoinActivity activity, long millis) {
        super(millis, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Date date = new Date(millisUntilFinished);
        PurchaseCoinActivity mActivity = this.activity;
        mActivity.timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        mActivity.tvCountdown.setText(mActivity.timeFormat.format(date));
    }

    @Override
    public void onFinish() {
        PurchaseCoinActivity mActivity = this.activity;
        String str = mActivity.tag;
        mActivity.rlSpecialInfo.setVisibility(View.GONE);
        Toast.makeText(mActivity, "Discount period has ended", 1).show();
    }
}
