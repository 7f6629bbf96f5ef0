/*
 * Decides what follows once the short-video reward dialog closes. The order is fixed: first a
 * one-time rating dialog, then a loaded interstitial ad, then a fetch of the next video. The
 * activity's showVoteDialog flag makes the rating dialog one-time, and it is cleared before the
 * dialog is built. The ad uses the interstitial settings kept on the application class.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.earn_point.ViewShortVideoActivity;
import dev.brasano.sub4subpaid.earn_point.ViewShortVideoRewardCallback;

/**
 * Close handler of the short-video reward dialog: the rating dialog the first time, otherwise an
 * interstitial ad if one is loaded, otherwise the next video.
 */
public final class ShortVideoSuccessCloseListener implements AppUtils.OnDialogCloseListener {
    /**
     * The close logic reads only the activity from this callback.
     */
    public final ViewShortVideoRewardCallback callback;

    public ShortVideoSuccessCloseListener(ViewShortVideoRewardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClose() {
        final ViewShortVideoActivity activity = callback.activity;
        if (activity.showVoteDialog) {
            // The flag is cleared first, so no later close shows the rating dialog again, even if
            // this one is dismissed without a rating.
            activity.showVoteDialog = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.activity_vote_dialog, null);
            // The shared vote layout is reused with its agree, checkbox and dismiss controls
            // hidden, leaving only the five stars under the title.
            view.findViewById(R.id.agree).setVisibility(View.GONE);
            view.findViewById(R.id.checkbox).setVisibility(View.GONE);
            view.findViewById(R.id.dismiss).setVisibility(View.GONE);
            final ImageView star1 = view.findViewById(R.id.star1);
            final ImageView star2 = view.findViewById(R.id.star2);
            final ImageView star3 = view.findViewById(R.id.star3);
            final ImageView star4 = view.findViewById(R.id.star4);
            final ImageView star5 = view.findViewById(R.id.star5);
            builder.setCustomTitle(view);
            final AlertDialog dialog = builder.create();
            // The dialog is shown before the star listeners are attached, and each listener
            // receives this same dialog instance.
            dialog.show();
            // Each star gets its own listener, with counts 1 to 5, and all five views, so any star
            // can repaint the whole row.
            star1.setOnClickListener(new ShortVideoRateStarListener(activity, 1, star1, star2, star3, star4, star5, dialog));
            star2.setOnClickListener(new ShortVideoRateStarListener(activity, 2, star1, star2, star3, star4, star5, dialog));
            star3.setOnClickListener(new ShortVideoRateStarListener(activity, 3, star1, star2, star3, star4, star5, dialog));
            star4.setOnClickListener(new ShortVideoRateStarListener(activity, 4, star1, star2, star3, star4, star5, dialog));
            star5.setOnClickListener(new ShortVideoRateStarListener(activity, 5, star1, star2, star3, star4, star5, dialog));
        } else if (activity.interstitialAd != null) {
            AppUtils.showInterstitialAd(activity, activity.interstitialAd, S2Application.interstitialConfig);
        } else {
            // When there is neither a rating dialog nor an ad, the next video is requested with
            // the same campaign id and sort order as the last one.
            activity.fetchVideo(activity.lastCampaignId, activity.orderBy);
        }
    }
}
