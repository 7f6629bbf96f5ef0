/*
 * Drops the current YouTube identity in two places, the stored cookies and the saved user. It then
 * starts the sign-in screen for a result. That result returns to the activity's onActivityResult
 * under request code 10002.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.loginyoutube.LoginYoutubeActivity;

/**
 * An earn screen's switch-account button: signs the YouTube account out and opens the YouTube
 * sign-in screen (request 10002).
 */
public class SwitchAccountClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public SwitchAccountClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.clearYoutubeCookies(activity);
        // Passing null clears the saved user before sign-in starts, so no old account is left if
        // sign-in is abandoned.
        S2Application.saveYoutubeUser(null);
        activity.startActivityForResult(new Intent(activity, LoginYoutubeActivity.class), 10002);
    }
}
