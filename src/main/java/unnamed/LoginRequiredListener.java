/*
 * Sends the user from an earn screen's sign-in prompt to the YouTube sign-in screen as a request
 * for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import dev.brasano.sub4subpaid.loginyoutube.LoginYoutubeActivity;

/**
 * OK on an earn screen's "sign in to YouTube first" dialog: opens the YouTube sign-in screen
 * (request 10002, answered in the screen's onActivityResult).
 */
public final class LoginRequiredListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public LoginRequiredListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity passed in receives the answer under request code 10002, so its
        // onActivityResult must check for that code.
        activity.startActivityForResult(new Intent(activity, LoginYoutubeActivity.class), 10002);
    }
}
