/*
 * A plain holder pairing a dialog with the screen that showed it, so one listener can reach both.
 */
package unnamed;

import android.app.Dialog;

/**
 * The update dialog and the screen that shows it.
 */
public final class UpdateDialog {
    public BaseActivity activity;
    public Dialog dialog;
}
