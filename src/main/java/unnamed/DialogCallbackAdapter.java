/*
 * Sends both dialog buttons to the same DialogActions.afterDialog call on the host activity, so
 * agreeing and cancelling have the same effect.
 */
package unnamed;

import dev.brasano.sub4subpaid.popup.BaseDialog;

public final class DialogCallbackAdapter implements BaseDialog.ButtonCallback {

    public final BaseActivity host;

    public DialogCallbackAdapter(BaseActivity baseActivity) {
        this.host = baseActivity;
    }

    @Override // dev.brasano.sub4subpaid.popup.BaseDialog.ButtonCallback
    public final void onAgree() { DialogActions.afterDialog(this.host); }

    @Override // dev.brasano.sub4subpaid.popup.BaseDialog.ButtonCallback
    public final void onCancel() { DialogActions.afterDialog(this.host); }
}
