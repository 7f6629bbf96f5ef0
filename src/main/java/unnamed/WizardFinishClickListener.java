/*
 * Ends the first-run wizard by starting LoginActivity and finishing WizardActivity, so pressing
 * back on the login screen does not return to the wizard.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import dev.brasano.sub4subpaid.LoginActivity;
import dev.brasano.sub4subpaid.wizard.WizardActivity;

/**
 * The wizard's finish button: on to the login screen, with the notification extras the wizard got.
 */
public final class WizardFinishClickListener implements View.OnClickListener {
    public final WizardActivity activity;

    public WizardFinishClickListener(WizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Copies the whole extras bundle when there is one, so the login screen sees the same
        // keys, such as noti_title, that the wizard was launched with; a launch without extras
        // adds nothing.
        if (activity.getIntent().getExtras() != null) intent.putExtras(activity.getIntent().getExtras());
        activity.startActivity(intent);
        activity.finish();
    }
}
