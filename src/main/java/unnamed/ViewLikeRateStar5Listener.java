/*
 * Binds count 5 to ViewLikeRateStarListener, so clicking this star fills all five stars of the
 * view-and-like rating dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.ImageView;

import dev.brasano.sub4subpaid.earn_point.ViewLikeActivity;

/**
 * Star 5 of the view-and-like screen's rating dialog (see ViewLikeRateStarListener).
 */
public final class ViewLikeRateStar5Listener extends ViewLikeRateStarListener {
    public ViewLikeRateStar5Listener(ViewLikeActivity activity, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, AlertDialog dialog) {
        super(activity, 5, star1, star2, star3, star4, star5, dialog);
    }
}
