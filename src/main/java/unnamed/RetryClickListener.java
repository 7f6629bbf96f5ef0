/*
 * Moves the short-video screen on to another video after a full-campaign error.
 */
package unnamed;

import android.content.DialogInterface;

import dev.brasano.sub4subpaid.earn_point.ViewShortVideoActivity;
import dev.brasano.sub4subpaid.earn_point.ViewShortVideoActivityHolder;

/**
 * OK on the short-video screen's "campaign full" (605) start error: fetches the next video.
 */
public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final ViewShortVideoActivityHolder holder;

    public RetryClickListener(ViewShortVideoActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ViewShortVideoActivity activity = holder.activity;
        // Reads lastCampaignId and orderBy when the button is clicked, so the fetch uses the
        // screen's latest values.
        activity.fetchVideo(activity.lastCampaignId, activity.orderBy);
    }
}
