/*
 * Dialog button listener whose click does nothing, so the button only closes its dialog.
 */
package dev.brasano.sub4subpaid;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        /// nop
    }
}
