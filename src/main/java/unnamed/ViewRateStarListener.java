/*
 * Binds one star of the view screen's post-reward rating dialog to ViewActivity. The
 * RateStarListener base keeps the activity, this star's count, all five star views and the dialog,
 * and this subclass routes the base's mark and openStore hooks to ViewActivity's static helpers.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.ImageView;

import dev.brasano.sub4subpaid.earn_point.ViewActivity;

import java.util.ArrayList;

/**
 * A star of the view screen's rating dialog (see RateStarListener); five stars are
 * ImageResetClickListener.
 */
public final class ViewRateStarListener extends RateStarListener<ViewActivity> {
    public ViewRateStarListener(ViewActivity activity, int count, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, AlertDialog dialog) {
        super(activity, count, star1, star2, star3, star4, star5, dialog);
    }

    @Override
    void mark(ArrayList<ImageView> stars) {
        // All five stars go gray first, so a lower choice clears the yellow left by an earlier,
        // higher one; only then is the given list turned yellow.
        ViewActivity.setStarsGray(activity, star1, star2, star3, star4, star5);
        ViewActivity.setStarsYellow(activity, stars);
    }

    @Override
    void openStore() {
        ViewActivity.openPlayStore(activity);
    }
}
