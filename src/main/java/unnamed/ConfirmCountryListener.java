package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.country.CountryActivity;

/**
 * OK in the country confirmation: the country becomes the user's (kept in pref_country) and the
 * list closes; Home shows its flag when it resumes.
 */
public final class ConfirmCountryListener implements View.OnClickListener {
    public final CountryActivity activity;
    public final Country country;
    public final AlertDialog dialog;

    public ConfirmCountryListener(CountryActivity activity, Country country, AlertDialog dialog) {
        this.activity = activity;
        this.country = country;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        S2Application.country = country.code;
        PrefUtils.putString("pref_country", country.code);
        dialog.dismiss();
        activity.finish();
    }
}
