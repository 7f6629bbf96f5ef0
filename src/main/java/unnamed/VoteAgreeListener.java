/*
 * Holds the HomeActivity and the AppCompat AlertDialog given by whoever builds the rating dialog.
 * A click dismisses that dialog first, then asks HomeActivity to open the store.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import dev.brasano.sub4subpaid.HomeActivity;

/**
 * "Rate" in Home's rating dialog: closes it and opens the app's store page.
 */
public final class VoteAgreeListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final AlertDialog dialog;

    public VoteAgreeListener(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.openPlayStore();
    }
}
