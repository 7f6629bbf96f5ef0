/*
 * Shared base for the earn screens' start-request callbacks. It holds the typed screen so that
 * subclasses can reach its fields, and it supplies the error path while each subclass writes its
 * own onSuccess.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import dev.brasano.sub4subpaid.EmptyDialogClickListener;
import dev.brasano.sub4subpaid.R;

/**
 * The start reply of an earn screen's Go/Play (ViewStartCallback, LikeSubmitCallback): the screen
 * records the start and opens the video; an error shows the server message.
 */
public abstract class WatchStartCallback<A extends BaseActivity> implements ApiCallback {
    public final A activity;

    WatchStartCallback(A activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        // The request's progress dialog goes first. The non-cancelable alert then stays open until
        // the user presses OK.
        activity.dismissProgressDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.str_ok, new EmptyDialogClickListener());
        builder.create().show();
    }
}
