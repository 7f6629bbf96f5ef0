/*
 * Applies the outcome of a comment attempt, passed in as a text flag, to the CommentActivity
 * reached through its HtmlBridge holder. A resultHandled guard on the activity lets only the first
 * run act, and later runs return at once. A flag that parses to true calls onCommentSuccess and
 * hides the go-to and play controls. Any other non-empty flag opens a failure dialog showing the
 * stored YouTube account. An empty or null flag only marks the result handled and dismisses the
 * progress dialog.
 */
package dev.brasano.sub4subpaid.earn_point;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.squareup.picasso.Picasso;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.my_account.CancelDialogListener;

import unnamed.WatchClickListener;

public final class CommentResultTask implements Runnable {
    /**
     * Raw text given to Boolean.parseBoolean: only "true" in any letter case counts as success, so
     * values such as "1" or "yes" open the failure dialog.
     */
    private final String resultFlag;

    private final CommentActivity.HtmlBridge holder;

    public CommentResultTask(CommentActivity.HtmlBridge holder, String flag) {
        this.holder = holder;
        this.resultFlag = flag;
    }

    @Override
    public final void run() {
        final CommentActivity activity = this.holder.activity;
        // The comment result is handled only once
        if (activity.resultHandled) return;
        // Set before any UI work, so a second post of this task arriving while a dialog is open
        // does nothing.
        activity.resultHandled = true;
        activity.dismissProgressDialog();
        if (!TextUtils.isEmpty(resultFlag)) {
            boolean success = Boolean.parseBoolean(resultFlag);
            if (success) {
                activity.onCommentSuccess();
                activity.btnGoto.setVisibility(View.GONE);
                activity.ivPlay.setVisibility(View.GONE);
            } else {
                activity.dismissProgressDialog();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_comment_failed, null);
                final ImageView ivAccountThumb = dialogView.findViewById(R.id.ivAccountThumb);
                final TextView tvAccountName = dialogView.findViewById(R.id.tvAccountName);
                // The stored user is loaded again for each check; the thumb URL and the name must
                // both be non-empty, otherwise the dialog keeps the layout's own thumb and name.
                if (S2Application.loadYoutubeUser() != null && !TextUtils.isEmpty(S2Application.loadYoutubeUser().getThumbUrl()) && !TextUtils.isEmpty(S2Application.loadYoutubeUser().getAccountName())) {
                    Picasso.get().load(S2Application.loadYoutubeUser().getThumbUrl()).into(ivAccountThumb);
                    tvAccountName.setText(S2Application.loadYoutubeUser().getAccountName());
                }
                // Use the inflated layout as the dialog's content view
                builder.setView(dialogView);
                final AlertDialog dialog = builder.create();
                dialog.show();
                // Listeners are attached after show: the close view gets CancelDialogListener with
                // the dialog, and the comment view gets WatchClickListener with the activity and
                // the dialog.
                dialogView.findViewById(R.id.close).setOnClickListener(new CancelDialogListener(dialog));
                dialogView.findViewById(R.id.comment).setOnClickListener(new WatchClickListener(activity, dialog));
            }
        }
    }
}
