/*
 * Chooses the step after a dialog closes on ViewLikeActivity. While showVoteDialog is set, one
 * five-star vote dialog is shown and the flag is cleared. Later closes show the interstitial ad if
 * one is loaded, or else call goNext. The steps mirror the subscribe handler, except that the
 * builder takes the activity itself as context and star one uses VoteClickListener.
 */
package dev.brasano.sub4subpaid.earn_point;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;

import unnamed.AppUtils;
import unnamed.ViewLikeRateStar2Listener;
import unnamed.ViewLikeRateStar3Listener;
import unnamed.ViewLikeRateStar4Listener;
import unnamed.ViewLikeRateStar5Listener;
import unnamed.VoteClickListener;

public final class ViewLikeVoteClickHandler implements AppUtils.OnDialogCloseListener {

    /**
     * Source of the ViewLikeActivity, read again each time a dialog closes.
     */
    private final ViewLikeActivityHolder holder;

    public ViewLikeVoteClickHandler(final ViewLikeActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClose() {
        final ViewLikeActivity activity = holder.activity;
        if (activity.showVoteDialog) {
            // Cleared first so that any later close takes the ad or goNext path instead of voting
            // again.
            activity.showVoteDialog = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.activity_vote_dialog, null);
            // Only the star row of the shared vote layout stays visible; agree, checkbox and
            // dismiss are hidden.
            view.findViewById(R.id.agree).setVisibility(View.GONE);
            view.findViewById(R.id.checkbox).setVisibility(View.GONE);
            view.findViewById(R.id.dismiss).setVisibility(View.GONE);
            final ImageView star1 = view.findViewById(R.id.star1);
            final ImageView star2 = view.findViewById(R.id.star2);
            final ImageView star3 = view.findViewById(R.id.star3);
            final ImageView star4 = view.findViewById(R.id.star4);
            final ImageView star5 = view.findViewById(R.id.star5);
            // Set as the custom title, so the star row is the dialog's only content.
            builder.setCustomTitle(view);
            final AlertDialog dialog = builder.create();
            dialog.show();
            // Star one is wired to VoteClickListener, while stars two to five use ViewLikeRateStar
            // listeners; all of them get every star view and the dialog.
            star1.setOnClickListener(new VoteClickListener(activity, star1, star2, star3, star4, star5, dialog));
            star2.setOnClickListener(new ViewLikeRateStar2Listener(activity, star1, star2, star3, star4, star5, dialog));
            star3.setOnClickListener(new ViewLikeRateStar3Listener(activity, star1, star2, star3, star4, star5, dialog));
            star4.setOnClickListener(new ViewLikeRateStar4Listener(activity, star1, star2, star3, star4, star5, dialog));
            star5.setOnClickListener(new ViewLikeRateStar5Listener(activity, star1, star2, star3, star4, star5, dialog));
        } else {
            if (activity.interstitialAd != null) {
                AppUtils.showInterstitialAd(activity, activity.interstitialAd, S2Application.interstitialConfig);
            } else {
                activity.goNext();
            }
        }
    }
}
