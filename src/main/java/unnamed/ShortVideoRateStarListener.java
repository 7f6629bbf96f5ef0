/*
 * Plugs the short-video screen's two own steps into the shared star-rating click logic: repainting
 * the stars and opening the store page. There is one instance per star, and count is how many
 * stars it fills.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.ImageView;

import dev.brasano.sub4subpaid.earn_point.ViewShortVideoActivity;

import java.util.ArrayList;

/**
 * A star of the short-video screen's rating dialog (see RateStarListener).
 */
public final class ShortVideoRateStarListener extends RateStarListener<ViewShortVideoActivity> {
    public ShortVideoRateStarListener(ViewShortVideoActivity activity, int count, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, AlertDialog dialog) {
        super(activity, count, star1, star2, star3, star4, star5, dialog);
    }

    @Override
    void mark(ArrayList<ImageView> stars) {
        // All five stars are greyed first, so a lower rating clears the stars above it before the
        // chosen ones turn yellow.
        ViewShortVideoActivity.resetStars(activity, star1, star2, star3, star4, star5);
        ViewShortVideoActivity.setStarsYellow(activity, stars);
    }

    @Override
    void openStore() {
        ViewShortVideoActivity.openStore(activity);
    }
}
