/*
 * Ends the YouTube sign-in screen when the user accepts that the sign-in is not completed.
 */
package unnamed;

import android.content.DialogInterface;

import dev.brasano.sub4subpaid.loginyoutube.LoginYoutubeActivity;

/**
 * OK on the "login not completed" dialog: leaves the YouTube login screen without an account
 * (back on that screen only starts another check).
 */
public final class NotCompletedDialogOkListener implements DialogInterface.OnClickListener {
    public final LoginYoutubeActivity activity;

    public NotCompletedDialogOkListener(LoginYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The screen finishes without setResult here, so its caller receives whatever result was
        // set earlier, canceled by default.
        activity.finish();
    }
}
