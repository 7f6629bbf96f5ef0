package unnamed;

import android.content.DialogInterface;

/**
 * Cancel on the "login not completed" dialog: closes it and stays on the YouTube login page to
 * sign in. (A dialog-button listener: the View listener CancelDialogListener cannot be set on an
 * AlertDialog.Builder's button.)
 */
public final class NotCompletedDialogCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
