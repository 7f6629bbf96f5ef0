/*
 * When OK is pressed on the view screen's reward error dialog, reaches the activity through the
 * callback and reloads campaigns.
 */
package unnamed;

import android.content.DialogInterface;

import dev.brasano.sub4subpaid.earn_point.ViewActivity;
import dev.brasano.sub4subpaid.earn_point.ViewRewardCallback;

/**
 * OK on the view screen's "campaign full" (605) reward error: loads the next campaign.
 */
public final class ErrorOkClickListener implements DialogInterface.OnClickListener {
    public final ViewRewardCallback callback;

    public ErrorOkClickListener(ViewRewardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ViewActivity activity = callback.activity;
        // The activity's stored cursor and sort order are reused, so the dialog carries no state
        // of its own.
        activity.loadCampaign(activity.lastCampaignId, activity.orderBy, true);
    }
}
