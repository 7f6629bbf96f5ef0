package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner dialog, shown as soon as it is made. Cancelling it (back) calls the current listener,
 * which the owner may replace at any time.
 */
public final class LoadingDialog {
    public final Dialog dialog;
    public DialogInterface.OnCancelListener listener;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) listener.onCancel(d);
            }
        });
        dialog.show();
    }
}
