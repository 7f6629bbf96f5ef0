/*
 * Binds count 4 to ViewLikeRateStarListener, so clicking this star fills stars one to four of the
 * view-and-like rating dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.ImageView;

import dev.brasano.sub4subpaid.earn_point.ViewLikeActivity;

/**
 * Star 4 of the view-and-like screen's rating dialog (see ViewLikeRateStarListener).
 */
public final class ViewLikeRateStar4Listener extends ViewLikeRateStarListener {
    public ViewLikeRateStar4Listener(ViewLikeActivity activity, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, AlertDialog dialog) {
        super(activity, 4, star1, star2, star3, star4, star5, dialog);
    }
}
