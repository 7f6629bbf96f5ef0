package unnamed;

import androidx.appcompat.app.AlertDialog;

import dev.brasano.sub4subpaid.EmptyDialogClickListener;
import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.earn_point.ViewActivity;

/**
 * The start reply of the view screen's Play: the campaign is recorded as started (so a rewatch
 * skips this call) and the video opens. An error shows the server message.
 */
public final class ViewStartCallback implements ApiCallback {
    public final ViewActivity activity;

    public ViewStartCallback(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.viewedCampaignId = activity.campaignInfo.getCampagnId();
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
