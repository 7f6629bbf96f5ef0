/*
 * Handles the server's answer to starting a quick-mode subscribe, acting on SubscribeActivity
 * through the activity that the holder keeps.
 */
package unnamed;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.earn_point.SubscribeActivity;
import dev.brasano.sub4subpaid.earn_point.SubscribeActivityHolder;

/**
 * The answer to a quick-mode subscribe start. Once the server has started the campaign, the screen
 * remembers it (a second press opens the video without a new start) and awaits the return from the
 * video, which then skips the timed check; then the video opens. A full campaign (605) or the daily
 * limit (606) show their dialogs, as the completed subscribe does.
 */
public final class QuickSubscribeCallback extends SubscribeActivityHolder {

    public QuickSubscribeCallback(SubscribeActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.dismissProgressDialog();
        // Remembering the campaign id lets a second press reuse this start. The flag must be set
        // before the video opens, so that the return from it is recognised.
        activity.previousCampaignId = activity.campaignId;
        activity.awaitingReturn = true;
        // Opens the video, only after the state above has been stored.
        activity.startResumeService();
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissProgressDialog();
        // For 605 the server's own message is shown in a dialog that cannot be cancelled; its OK
        // listener receives this callback so it can act for the screen.
        if (code == 605) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.str_ok, new CampaignErrorOkListener(this));
            builder.create().show();
        } else if (code == 606) {
            SubscribeActivity.showDailyLimitDialog(activity);
        } else {
            // Any other code only shows the server's message as a long toast and leaves the screen
            // as it was.
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
