/*
 * Binds count 3 to SubscribeRateStarListener, so clicking this star fills stars one to three and
 * passes the dialog to the shared rating logic.
 */
package unnamed;

import android.app.Dialog;
import android.widget.ImageView;

import dev.brasano.sub4subpaid.earn_point.SubscribeActivity;

/**
 * Star 3 of the subscribe screen's rating dialog (see SubscribeRateStarListener).
 */
public final class SubscribeRateStar3Listener extends SubscribeRateStarListener {
    public SubscribeRateStar3Listener(SubscribeActivity activity, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, Dialog dialog) {
        super(activity, 3, star1, star2, star3, star4, star5, dialog);
    }
}
