/*
 * Click listener that dismisses the dialog it was built with; MyCampaignActivity attaches it to
 * the cancel button of the delete dialog.
 */
package dev.brasano.sub4subpaid.my_account;

import android.app.Dialog;
import android.view.View;


public final class CancelDialogListener implements View.OnClickListener {

    public final Dialog dialog;


    public CancelDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
