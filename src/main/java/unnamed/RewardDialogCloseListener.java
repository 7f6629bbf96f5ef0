/*
 * Passes a dialog's dismiss event on to the earn screen's AppUtils close listener.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Runs the earn screen's close listener when its reward dialog has closed.
 */
public final class RewardDialogCloseListener implements DialogInterface.OnDismissListener {
    public final AppUtils.OnDialogCloseListener listener;

    public RewardDialogCloseListener(AppUtils.OnDialogCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whether it comes from a button, the back key or code.
        listener.onClose();
    }
}
