/*
 * Click logic for one star of the home screen's rating dialog. The rating field decides how many
 * stars, counted from star1, are filled, and it is the value written to currentStep. Every
 * instance holds all five views so any click can repaint the full row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import dev.brasano.sub4subpaid.HomeActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A star of Home's rating dialog: greys all five, fills the stars up to this one and remembers the
 * rating in currentStep. This is the first star; Star2..Star5ClickListener are the others.
 */
public class StarRatingListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int rating;
    public final ImageView star1, star2, star3, star4, star5;

    /**
     * The public constructor serves the first star. The package-private one below is how the
     * numbered subclasses pass 2 to 5.
     */
    public StarRatingListener(HomeActivity activity, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this(activity, 1, star1, star2, star3, star4, star5);
    }

    StarRatingListener(HomeActivity activity, int rating, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.activity = activity;
        this.rating = rating;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public final void onClick(View v) {
        activity.resetStarRating(star1, star2, star3, star4, star5);
        // subList(0, rating) keeps the first rating stars; for example, rating 3 gives star1 to
        // star3. The rating must be between 0 and 5 or subList throws.
        activity.fillStarRating(new ArrayList<>(Arrays.asList(star1, star2, star3, star4, star5).subList(0, rating)));
        // currentStep holds the last chosen rating, and each later click overwrites it.
        activity.currentStep = rating;
    }
}
