/*
 * Keeps the HomeActivity and the AppCompat AlertDialog it was built with. A click dismisses the
 * dialog first, while its window still belongs to a live activity, and then finishes Home.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import dev.brasano.sub4subpaid.HomeActivity;

/**
 * "Exit" in Home's rating dialog, which opens on back: closes the dialog and leaves Home.
 */
public final class VoteDismissListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final AlertDialog dialog;

    public VoteDismissListener(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
