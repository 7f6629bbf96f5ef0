/*
 * Fixes its StarRatingListener rating at 5, so a click fills all five stars and sets currentStep
 * to 5.
 */
package unnamed;

import android.widget.ImageView;

import dev.brasano.sub4subpaid.HomeActivity;

/**
 * Star 5 of Home's rating dialog (see StarRatingListener).
 */
public final class Star5ClickListener extends StarRatingListener {
    public Star5ClickListener(HomeActivity activity, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        super(activity, 5, star1, star2, star3, star4, star5);
    }
}
