/*
 * Sends a retry button to the earn screen that showed the dialog. The listener keeps that screen
 * as a BaseActivity, and on a click it checks the screen's runtime class to call that screen's own
 * start method. The first four screens restart the video through their own startWatching; the last
 * branch calls SubscribeActivity's startResumeService.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import dev.brasano.sub4subpaid.earn_point.CommentActivity;
import dev.brasano.sub4subpaid.earn_point.SubscribeActivity;
import dev.brasano.sub4subpaid.earn_point.ViewActivity;
import dev.brasano.sub4subpaid.earn_point.ViewLikeActivity;
import dev.brasano.sub4subpaid.earn_point.ViewShortVideoActivity;

/**
 * "Watch" on an earn screen's too-short-watch dialog (and "Comment" on the comment-failed dialog):
 * closes it and opens the same video again (the watch time starts over).
 */
public final class WatchClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final Dialog dialog;

    public WatchClickListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Only the five earn screens may build this listener, because anything not matched by the
        // first four checks is cast to SubscribeActivity.
        if (activity instanceof ViewActivity) {
            ((ViewActivity) activity).startWatching();
        } else if (activity instanceof ViewLikeActivity) {
            ((ViewLikeActivity) activity).startWatching();
        } else if (activity instanceof ViewShortVideoActivity) {
            ((ViewShortVideoActivity) activity).startWatching();
        } else if (activity instanceof CommentActivity) {
            ((CommentActivity) activity).startWatching();
        } else {
            ((SubscribeActivity) activity).startResumeService();
        }
    }
}
