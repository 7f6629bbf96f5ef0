package unnamed;

import androidx.appcompat.app.AlertDialog;

import dev.brasano.sub4subpaid.EmptyDialogClickListener;
import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.earn_point.ViewLikeActivity;

/**
 * The start reply of the view-and-like screen's Go: the campaign is recorded as started (so a
 * rewatch skips this call, and a like retry of an earlier campaign no longer applies) and the video
 * opens. An error shows the server message.
 */
public final class LikeSubmitCallback implements ApiCallback {
    public final ViewLikeActivity activity;

    public LikeSubmitCallback(ViewLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.currentCampaignId = activity.campaignInfo.getCampagnId();
        activity.rewardPending = false;
        activity.dismissProgressDialog();
        activity.startWatching();
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissProgressDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.str_ok, new EmptyDialogClickListener());
        builder.create().show();
    }
}
