/*
 * Handles OK on the maintenance dialog by closing the dialog and the app's screens.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * The server is under maintenance: OK closes the dialog and the app.
 */
public final class MaintenanceDialogListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final Dialog dialog;

    public MaintenanceDialogListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // finishAffinity also finishes the activities below this one in the same task, so no
        // screen is left behind.
        activity.finishAffinity();
    }
}
