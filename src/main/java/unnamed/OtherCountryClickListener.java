/*
 * Takes the user from Home's country dialog to the country list screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import dev.brasano.sub4subpaid.HomeActivity;
import dev.brasano.sub4subpaid.country.CountryActivity;

/**
 * "Another country" or OK in Home's country dialog: closes it and opens the country list.
 */
public final class OtherCountryClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final AlertDialog dialog;

    public OtherCountryClickListener(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is closed first, so Home shows without it when the user comes back from the
        // list.
        dialog.dismiss();
        activity.startActivity(new Intent(activity, CountryActivity.class));
    }
}
