/*
 * Recolours the buttons of the not-completed dialog once the dialog is on screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.loginyoutube.LoginYoutubeActivity;

/**
 * Colours the "login not completed" dialog's buttons once it shows: OK in the app's primary
 * colour, Cancel in the text colour.
 */
public final class NotCompletedDialogShowListener implements DialogInterface.OnShowListener {
    public final LoginYoutubeActivity activity;
    public final AlertDialog dialog;

    public NotCompletedDialogShowListener(LoginYoutubeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // AlertDialog creates its buttons only when it is shown, so getButton must run in onShow
        // and not while the dialog is being built. Both colours are resolved from the activity's
        // resources through ContextCompat.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.textPrimary));
    }
}
