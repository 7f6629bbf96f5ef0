package unnamed;

import android.content.DialogInterface;

import dev.brasano.sub4subpaid.LoginActivity;

public final class BlockedDialogClickListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public BlockedDialogClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
