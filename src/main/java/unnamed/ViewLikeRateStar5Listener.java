package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import dev.brasano.sub4subpaid.earn_point.ViewLikeActivity;

import java.util.ArrayList;

/**
 * A five-star vote in the view-and-like rating dialog: marks all five stars, opens the store
 * page and closes the dialog.
 */
public final class ViewLikeRateStar5Listener implements View.OnClickListener {
    public final ViewLikeActivity activity;
    public final ImageView star1, star2, star3, star4, star5;
    public final AlertDialog dialog;

    public ViewLikeRateStar5Listener(ViewLikeActivity activity, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, AlertDialog dialog) {
        this.activity = activity;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ViewLikeActivity.resetStars(activity, star1, star2, star3, star4, star5);
        ArrayList<ImageView> stars = new ArrayList<>();
        stars.add(star1);
        stars.add(star2);
        stars.add(star3);
        stars.add(star4);
        stars.add(star5);
        ViewLikeActivity.setYellowStars(activity, stars);
        ViewLikeActivity.openStorePage(activity);
        dialog.dismiss();
    }
}
