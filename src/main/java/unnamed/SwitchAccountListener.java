package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.earn_point.ViewLikeActivity;
import dev.brasano.sub4subpaid.loginyoutube.LoginYoutubeActivity;

/**
 * "Switch" on the view-and-like screen's signed-in account dialog: signs the YouTube account out
 * and opens the YouTube sign-in screen again (request 10002).
 */
public final class SwitchAccountListener implements View.OnClickListener {
    public final ViewLikeActivity activity;
    public final Dialog dialog;

    public SwitchAccountListener(ViewLikeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AppUtils.clearYoutubeCookies(activity);
        S2Application.saveYoutubeUser(null);
        activity.startActivityForResult(new Intent(activity, LoginYoutubeActivity.class), 10002);
    }
}
