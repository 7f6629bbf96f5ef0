/*
 * Decides what happens next on SubscribeActivity when a dialog reporting to
 * AppUtils.OnDialogCloseListener closes. While showVoteDialog is set, one five-star vote dialog
 * opens and the flag is cleared, so later closes skip it. Otherwise a loaded interstitial ad is
 * shown with S2Application.interstitialConfig, and with no ad the activity moves on through
 * goNext.
 */
package dev.brasano.sub4subpaid.earn_point;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;

import unnamed.AppUtils;
import unnamed.SubscribeRateStar1Listener;
import unnamed.SubscribeRateStar2Listener;
import unnamed.SubscribeRateStar3Listener;
import unnamed.SubscribeRateStar4Listener;
import unnamed.SubscribeRateStar5Listener;

public final class SubscribeVoteClickHandler implements AppUtils.OnDialogCloseListener {
    /**
     * Gives access to SubscribeActivity through its activity field, read again on each close.
     */
    private final SubscribeActivityHolder holder;

    public SubscribeVoteClickHandler(final SubscribeActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClose() {
        final SubscribeActivity activity = holder.activity;
        if (activity.showVoteDialog) {
            // Cleared before the dialog is built, so the vote prompt appears once for each time
            // the flag is set true.
            activity.showVoteDialog = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            View view = LayoutInflater.from(activity.context).inflate(R.layout.activity_vote_dialog, null);
            // The shared vote layout's agree, checkbox and dismiss views are hidden, leaving only
            // the stars as input.
            view.findViewById(R.id.agree).setVisibility(View.GONE);
            view.findViewById(R.id.checkbox).setVisibility(View.GONE);
            view.findViewById(R.id.dismiss).setVisibility(View.GONE);
            final ImageView star1 = view.findViewById(R.id.star1);
            final ImageView star2 = view.findViewById(R.id.star2);
            final ImageView star3 = view.findViewById(R.id.star3);
            final ImageView star4 = view.findViewById(R.id.star4);
            final ImageView star5 = view.findViewById(R.id.star5);
            // The layout goes in as a custom title rather than a content view; the builder adds no
            // message or buttons.
            builder.setCustomTitle(view);
            final AlertDialog dialog = builder.create();
            dialog.show();
            // Each star has its own listener class, and every one receives all five star views and
            // the dialog.
            star1.setOnClickListener(new SubscribeRateStar1Listener(activity, star1, star2, star3, star4, star5, dialog));
            star2.setOnClickListener(new SubscribeRateStar2Listener(activity, star1, star2, star3, star4, star5, dialog));
            star3.setOnClickListener(new SubscribeRateStar3Listener(activity, star1, star2, star3, star4, star5, dialog));
            star4.setOnClickListener(new SubscribeRateStar4Listener(activity, star1, star2, star3, star4, star5, dialog));
            star5.setOnClickListener(new SubscribeRateStar5Listener(activity, star1, star2, star3, star4, star5, dialog));
        } else if (activity.interstitialAd != null) {
            // In this branch goNext is not called here; only the ad is shown.
            AppUtils.showInterstitialAd(activity, activity.interstitialAd, S2Application.interstitialConfig);
        } else {
            activity.goNext();
        }
    }
}
