/*
 * Handles the server reply to a view reward request made by ViewActivity. When the result is
 * "true", the returned point total is saved and shown in the coin counter. The coins earned are
 * then shown in a reward dialog in manual mode, or in a short centered toast followed by loading
 * the next campaign when auto play is on. In auto play, errors show a campaign-full toast and also
 * move on to the next campaign; otherwise they show a non-cancelable alert. A null reply or any
 * other result only dismisses the progress dialog.
 */
package dev.brasano.sub4subpaid.earn_point;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import dev.brasano.sub4subpaid.EmptyDialogClickListener;
import dev.brasano.sub4subpaid.R;

import java.math.BigInteger;

import unnamed.ApiCallback;
import unnamed.AppUtils;
import unnamed.BaseResponse;
import unnamed.ErrorOkClickListener;
import unnamed.Formatters;
import unnamed.PointResponse;
import unnamed.PrefUtils;
import unnamed.ViewSuccessCloseListener;

public final class ViewRewardCallback implements ApiCallback {
    /**
     * Public, and this callback is handed to ViewSuccessCloseListener and ErrorOkClickListener, so
     * the activity is reachable through it.
     */
    public final ViewActivity activity;

    public ViewRewardCallback(final ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseResponse result) {
        PointResponse response = (PointResponse) result;
        activity.dismissProgressDialog();
        if (response != null && response.result.equals("true")) {
            // The amount shown comes from the cached config preference, while response.point is
            // the user's new total, not the amount earned.
            String coin = PrefUtils.getString("pref_config_coin_receive_cp_view_only");
            PrefUtils.putString("pref_user_point", response.point);
            // The saved total is parsed as a long before formatting; for example, "1500" becomes
            // BigInteger 1500. Text that is not a number makes parseLong throw after the
            // preference has already been written.
            activity.tvCoin.setText(Formatters.formatCoins(BigInteger.valueOf(Long.parseLong(response.point))));
            if (!activity.autoPlay) {
                AppUtils.showRewardDialog(activity,
                        activity.getString(R.string.title_view_video_success),
                        activity.getString(R.string.string_content_view_like_channel_success),
                        coin,
                        new ViewSuccessCloseListener(this));
            } else {
                // For example, a configured coin value "10" gives "+ 10 coins".
                String text = "+ " + coin + " coins";
                Toast toast = new Toast(activity.getApplicationContext());
                View toastLayout = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.center_toast_text, null);
                TextView tvText = toastLayout.findViewById(R.id.tvText);
                tvText.setText(text);
                toast.setView(toastLayout);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // Loads the next campaign with the same lastCampaignId and orderBy, so auto play
                // keeps going without a tap.
                activity.loadCampaign(activity.lastCampaignId, activity.orderBy, false);
            }
        }
    }

    @Override
    public final void onError(int code, String error) {
        activity.dismissProgressDialog();
        if (activity.autoPlay) {
            activity.showToastRes(R.string.campaign_full);
            // The same reload in the error path lets auto play move past a full or failed campaign
            // instead of stopping.
            activity.loadCampaign(activity.lastCampaignId, activity.orderBy, false);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Not cancelable, shows the error message
            builder.setCancelable(false);
            builder.setMessage(error);
            // Code 605 gets ErrorOkClickListener bound to this callback; every other code gets
            // EmptyDialogClickListener.
            if (code == 605) {
                builder.setPositiveButton(R.string.str_ok, new ErrorOkClickListener(this));
            } else {
                builder.setPositiveButton(R.string.str_ok, new EmptyDialogClickListener());
            }
            builder.create().show();
        }
    }
}
