/*
 * Handles the server reply to a short video reward request made by ViewShortVideoActivity. A
 * "true" result saves the returned point total, shows it formatted in the coin counter, and opens
 * a reward dialog whose close goes to ShortVideoSuccessCloseListener. Any error dismisses the
 * progress dialog and shows the message as a long toast; there is no auto play branch.
 */
package dev.brasano.sub4subpaid.earn_point;

import android.widget.Toast;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;

import java.math.BigInteger;

import unnamed.ApiCallback;
import unnamed.AppUtils;
import unnamed.BaseResponse;
import unnamed.Formatters;
import unnamed.PointResponse;
import unnamed.PrefUtils;
import unnamed.ShortVideoSuccessCloseListener;

public final class ViewShortVideoRewardCallback implements ApiCallback {
    /**
     * Public, and this callback is passed to ShortVideoSuccessCloseListener, which can reach the
     * activity through it.
     */
    public final ViewShortVideoActivity activity;

    public ViewShortVideoRewardCallback(final ViewShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseResponse result) {
        PointResponse response = (PointResponse) result;
        activity.dismissProgressDialog();
        if (response != null && response.result.equals("true")) {
            // The reward shown is coinReceiveShortVid from S2Application, not a value from the response.
            String coin = S2Application.coinReceiveShortVid;
            PrefUtils.putString("pref_user_point", response.point);
            // For example, a point value of "250" is parsed as a long and shown through
            // formatCoins as BigInteger 250.
            activity.tvCoin.setText(Formatters.formatCoins(BigInteger.valueOf(Long.parseLong(response.point))));
            AppUtils.showRewardDialog(activity,
                    activity.getString(R.string.title_view_like_channel_success),
                    activity.getString(R.string.string_content_view_like_channel_success),
                    coin,
                    new ShortVideoSuccessCloseListener(this));
        }
    }

    @Override
    public final void onError(int code, String error) {
        activity.dismissProgressDialog();
        // The error code is ignored here; every failure is reported the same way, by its message
        // alone.
        Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
    }
}
