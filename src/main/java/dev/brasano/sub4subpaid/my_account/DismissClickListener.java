/*
 * Closes the given alert dialog when the view it is attached to is clicked, and does nothing else.
 */
package dev.brasano.sub4subpaid.my_account;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

final class DismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    DismissClickListener(final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
