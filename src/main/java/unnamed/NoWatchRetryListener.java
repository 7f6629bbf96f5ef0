package unnamed;

import android.app.Dialog;
import android.view.View;

import dev.brasano.sub4subpaid.earn_point.SubscribeActivity;

/**
 * "Watch" on the subscribe screen's too-short-watch dialog: closes it and opens the same video
 * again (the watch time starts over).
 */
public final class NoWatchRetryListener implements View.OnClickListener {
    public final SubscribeActivity activity;
    public final Dialog dialog;

    public NoWatchRetryListener(SubscribeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startResumeService();
    }
}
