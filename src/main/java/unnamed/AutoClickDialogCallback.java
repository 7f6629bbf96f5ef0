/*
 * Both buttons call finishAffinity, which finishes this screen and every screen below it in the
 * same task, so neither choice lets the user go on.
 */
package unnamed;

import dev.brasano.sub4subpaid.popup.BaseDialog;

/**
 * An auto-click app is installed: either button closes the app.
 */
public final class AutoClickDialogCallback implements BaseDialog.ButtonCallback {
    public final BaseActivity activity;

    public AutoClickDialogCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAgree() {
        activity.finishAffinity();
    }

    @Override
    public void onCancel() {
        activity.finishAffinity();
    }
}
