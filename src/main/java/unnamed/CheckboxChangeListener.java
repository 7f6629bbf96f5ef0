package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import dev.brasano.sub4subpaid.HomeActivity;
import dev.brasano.sub4subpaid.R;

/**
 * The rating dialog's "do not show again" box: stores the flag that Home reads when it starts
 * (true = back asks twice to exit instead of showing the dialog).
 */
public final class CheckboxChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeActivity activity;

    public CheckboxChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.getSharedPreferences(activity.getString(R.string.pref_show_vote), Context.MODE_PRIVATE).edit()
                .putBoolean(activity.getString(R.string.str_show_vote_dialog), isChecked).apply();
    }
}
