package unnamed;

import android.app.Dialog;
import android.view.View;

import dev.brasano.sub4subpaid.earn_point.ViewLikeActivity;

/**
 * "Like" on the view-and-like screen's like-failed dialog: opens the video again so the user can
 * like it; on return the like is checked again without another timed watch.
 */
public final class LikeClickListener implements View.OnClickListener {
    public final ViewLikeActivity activity;
    public final Dialog dialog;

    public LikeClickListener(ViewLikeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.rewardPending = true;
        activity.startWatching();
    }
}
