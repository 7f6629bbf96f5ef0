package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

import dev.brasano.sub4subpaid.earn_point.SubscribeActivity;

/**
 * Star 2 of the subscribe screen's rating dialog: marks the first 2 stars, thanks the user and closes
 * the dialog.
 */
public final class SubscribeRateStar2Listener implements View.OnClickListener {
    public final SubscribeActivity activity;
    public final ImageView star1, star2, star3, star4, star5;
    public final Dialog dialog;

    public SubscribeRateStar2Listener(SubscribeActivity activity, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, Dialog dialog) {
        this.activity = activity;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SubscribeActivity.resetStars(activity, star1, star2, star3, star4, star5);
        ArrayList<ImageView> stars = new ArrayList<>();
        stars.add(star1);
        stars.add(star2);
        SubscribeActivity.fillStars(activity, stars);
        Toast.makeText(activity, "Vote success", Toast.LENGTH_LONG).show();
        dialog.dismiss();
    }
}
