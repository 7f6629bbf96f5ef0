/*
 * Counts down a discount offer on CreateCpActivity, updating its countdown label each second, then
 * hides the offer panel and shows a toast when time runs out.
 */
package dev.brasano.sub4subpaid.my_account.newcampaign;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import java.util.Date;
import java.util.TimeZone;

public final class DiscountCountDownTimer extends CountDownTimer {
    public final CreateCpActivity activity;

    public DiscountCountDownTimer(CreateCpActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The remaining millis are formatted as a UTC time, so a pattern such as HH:mm:ss would
        // show 90,000 ms as 00:01:30.
        Date date = new Date(millisUntilFinished);
        activity.timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        activity.tvCountdown.setText(activity.timeFormat.format(date));
    }

    @Override
    public void onFinish() {
        activity.rlSpecialInfo.setVisibility(View.GONE);
        Toast.makeText(activity, "Discount period has ended", Toast.LENGTH_LONG).show();
    }
}
