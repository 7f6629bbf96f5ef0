package unnamed;

import android.content.DialogInterface;

import dev.brasano.sub4subpaid.HomeActivity;

/**
 * Home's loading dialog was cancelled with back: the user leaves the screen instead of waiting.
 */
public final class LoadingCancelListener implements DialogInterface.OnCancelListener {
    public final HomeActivity activity;

    public LoadingCancelListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
