/*
 * Counts down a discount period for PurchaseCoinActivity, updating tvCountdown once per second and
 * hiding the special-offer panel with a toast when time runs out.
 */
package dev.brasano.sub4subpaid.point;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import java.util.Date;
import java.util.TimeZone;

public final class DiscountCountdownTimer extends CountDownTimer {
    public final PurchaseCoinActivity activity;

    public DiscountCountdownTimer(PurchaseCoinActivity activity, long millis) {
        super(millis, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Date date = new Date(millisUntilFinished);
        // Formatting the remaining millis as a UTC date makes the clock fields equal the time
        // left, so 3,723,000 ms reads as 01:02:03 in an hour-minute-second pattern.
        activity.timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        activity.tvCountdown.setText(activity.timeFormat.format(date));
    }

    @Override
    public void onFinish() {
        activity.rlSpecialInfo.setVisibility(View.GONE);
        Toast.makeText(activity, "Discount period has ended", Toast.LENGTH_LONG).show();
    }
}
