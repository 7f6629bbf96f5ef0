/*
 * Supplies the subscribe screen's versions of the two steps the generic rating listener needs:
 * repainting the stars and opening the store page. The constructor is package-private, so
 * instances come from the numbered subclasses.
 */
package unnamed;

import android.app.Dialog;
import android.widget.ImageView;

import java.util.ArrayList;

import dev.brasano.sub4subpaid.earn_point.SubscribeActivity;

/**
 * A star of the subscribe screen's rating dialog (see RateStarListener);
 * SubscribeRateStar1..5Listener pass their count.
 */
public class SubscribeRateStarListener extends RateStarListener<SubscribeActivity> {
    SubscribeRateStarListener(SubscribeActivity activity, int count, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, Dialog dialog) {
        super(activity, count, star1, star2, star3, star4, star5, dialog);
    }

    @Override
    void mark(ArrayList<ImageView> stars) {
        // All five stars are greyed before the chosen ones are filled, so picking a lower rating
        // clears the rest.
        SubscribeActivity.resetStars(activity, star1, star2, star3, star4, star5);
        SubscribeActivity.fillStars(activity, stars);
    }

    @Override
    void openStore() {
        SubscribeActivity.openStore(activity);
    }
}
