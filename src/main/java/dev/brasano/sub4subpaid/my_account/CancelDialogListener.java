package dev.brasano.sub4subpaid.my_account;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Closes the given dialog and does nothing else.
 */
public final class CancelDialogListener implements View.OnClickListener {

    public final Dialog dialog;


    public CancelDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
