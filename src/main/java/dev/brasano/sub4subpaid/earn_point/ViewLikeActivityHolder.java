package dev.brasano.sub4subpaid.earn_point;

import android.widget.Toast;

import dev.brasano.sub4subpaid.R;

import java.math.BigInteger;

import unnamed.ApiCallback;
import unnamed.AppUtils;
import unnamed.BaseResponse;
import unnamed.Formatters;
import unnamed.PointResponse;
import unnamed.PrefUtils;

/**
 * The reward reply of ViewLikeActivity.claimViewReward. It saves and shows the new balance, then
 * the success dialog, whose close handler gets this holder.
 */
public final class ViewLikeActivityHolder implements ApiCallback {
    public final ViewLikeActivity activity;

    public ViewLikeActivityHolder(ViewLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        PointResponse viewResponse = (PointResponse) result;
        activity.dismissProgressDialog();
        if (viewResponse != null && viewResponse.result.equals("true")) {
            String viewRw = PrefUtils.getString("pref_config_coin_receive_campaign_view");
            PrefUtils.putString("pref_user_point", viewResponse.point);
            activity.tvCoin.setText(Formatters.formatCoins(BigInteger.valueOf(Long.parseLong(viewResponse.point))));
            AppUtils.showRewardDialog(activity, activity.getString(R.string.title_view_like_channel_success), activity.getString(R.string.string_content_view_like_channel_success), viewRw, new ViewLikeVoteClickHandler(this));
        }
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissProgressDialog();
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
