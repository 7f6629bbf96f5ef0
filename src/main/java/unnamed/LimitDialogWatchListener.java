package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import dev.brasano.sub4subpaid.earn_point.ViewActivity;

/**
 * "Watch" on the daily subscribe limit dialog: closes it and opens the screen that earns coins by
 * watching videos instead.
 */
public final class LimitDialogWatchListener implements View.OnClickListener {
    public final Dialog dialog;

    public LimitDialogWatchListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.getContext().startActivity(new Intent(dialog.getContext(), ViewActivity.class));
    }
}
