package unnamed;

import android.app.Dialog;
import android.view.View;

import dev.brasano.sub4subpaid.earn_point.CommentActivity;

/**
 * "Comment" on the comment-failed dialog: opens the video again so the user can post the comment;
 * the next return checks it again.
 */
public final class CommentRetryClickListener implements View.OnClickListener {
    public final CommentActivity activity;
    public final Dialog dialog;

    public CommentRetryClickListener(CommentActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startWatching();
    }
}
