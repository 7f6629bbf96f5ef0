package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import dev.brasano.sub4subpaid.HomeActivity;
import dev.brasano.sub4subpaid.S2Application;

/**
 * The country guessed from the device locale was picked in Home's country dialog: it becomes the
 * user's country (kept in pref_country) and its flag shows on Home.
 */
public final class FoundCountryClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final String countryCode;
    public final AlertDialog dialog;

    public FoundCountryClickListener(HomeActivity activity, String countryCode, AlertDialog dialog) {
        this.activity = activity;
        this.countryCode = countryCode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        S2Application.country = countryCode;
        PrefUtils.putString("pref_country", countryCode);
        dialog.dismiss();
        activity.setCountryEmojiText();
    }
}
