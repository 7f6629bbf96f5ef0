/*
 * Decides what follows when ViewActivity's reward dialog closes, reading and changing the activity
 * reached through the ViewRewardCallback it holds. The first branch builds a rating dialog from
 * the shared vote layout and gives each star a listener that shares the same five views and
 * dialog. The other branches either show the activity's loaded interstitial or ask ViewActivity
 * for the next campaign.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.earn_point.ViewActivity;
import dev.brasano.sub4subpaid.earn_point.ViewRewardCallback;

/**
 * Close handler of the view screen's reward dialog: the rating dialog the first time, otherwise an
 * interstitial ad if one is loaded, otherwise the next campaign.
 */
public final class ViewSuccessCloseListener implements AppUtils.OnDialogCloseListener {
    public final ViewRewardCallback callback;

    public ViewSuccessCloseListener(ViewRewardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClose() {
        final ViewActivity activity = callback.activity;
        if (activity.showVoteDialog) {
            // The flag is cleared before the dialog is built, so every later close in this
            // activity takes the ad or next-campaign branch.
            activity.showVoteDialog = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.activity_vote_dialog, null);
            // The vote layout's agree, checkbox and dismiss controls serve Home's rating dialog;
            // hiding them leaves only the five stars here.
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
            dialog.show();
            // Each listener gets its own count (1 to 4 here) plus all five views and the dialog,
            // so whichever star is pressed can repaint the whole row and close the dialog.
            star1.setOnClickListener(new ViewRateStarListener(activity, 1, star1, star2, star3, star4, star5, dialog));
            star2.setOnClickListener(new ViewRateStarListener(activity, 2, star1, star2, star3, star4, star5, dialog));
            star3.setOnClickListener(new ViewRateStarListener(activity, 3, star1, star2, star3, star4, star5, dialog));
            star4.setOnClickListener(new ViewRateStarListener(activity, 4, star1, star2, star3, star4, star5, dialog));
            // Five stars also open the store page.
            star5.setOnClickListener(new ImageResetClickListener(activity, star1, star2, star3, star4, star5, dialog));
        } else if (activity.interstitialAd != null) {
            AppUtils.showInterstitialAd(activity, activity.interstitialAd, S2Application.interstitialConfig);
        } else {
            // Used when there is neither a first close nor a loaded ad: fetch the next campaign
            // after lastCampaignId, keeping the current orderBy.
            activity.loadCampaign(activity.lastCampaignId, activity.orderBy, true);
        }
    }
}
