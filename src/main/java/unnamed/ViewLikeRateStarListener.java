/*
 * Supplies the view-and-like screen's two screen-specific steps to the generic rating listener:
 * repainting the stars and opening the store page. The constructor is package-private, so the
 * numbered subclasses create the instances.
 */
package unnamed;

import android.app.Dialog;
import android.widget.ImageView;

import dev.brasano.sub4subpaid.earn_point.ViewLikeActivity;

import java.util.ArrayList;

/**
 * A star of the view-and-like screen's rating dialog (see RateStarListener);
 * ViewLikeRateStar2..5Listener pass their count (star 1 is VoteClickListener).
 */
public class ViewLikeRateStarListener extends RateStarListener<ViewLikeActivity> {
    ViewLikeRateStarListener(ViewLikeActivity activity, int count, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, Dialog dialog) {
        super(activity, count, star1, star2, star3, star4, star5, dialog);
    }

    @Override
    void mark(ArrayList<ImageView> stars) {
        // All five stars are reset before the chosen ones turn yellow, so choosing a lower rating
        // clears the higher stars.
        ViewLikeActivity.resetStars(activity, star1, star2, star3, star4, star5);
        ViewLikeActivity.setYellowStars(activity, stars);
    }

    @Override
    void openStore() {
        ViewLikeActivity.openStorePage(activity);
    }
}
