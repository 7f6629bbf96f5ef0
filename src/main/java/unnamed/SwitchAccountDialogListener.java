/*
 * Adds one step to SwitchAccountClickListener: the dialog holding the button is dismissed before
 * the account is cleared and sign-in starts.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * "Switch" on an earn screen's signed-in account dialog (subscribe, view-and-like): closes it, then
 * switches the account as SwitchAccountClickListener does.
 */
public final class SwitchAccountDialogListener extends SwitchAccountClickListener {
    public final Dialog dialog;

    public SwitchAccountDialogListener(BaseActivity activity, Dialog dialog) {
        super(activity);
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it is already gone when the sign-in screen opens over
        // the activity.
        dialog.dismiss();
        super.onClick(v);
    }
}
