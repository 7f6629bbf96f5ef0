/*
 * Handles a one-star vote. It clears all five stars through the activity, lights only star1, shows
 * a long "Vote success" toast and dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import dev.brasano.sub4subpaid.earn_point.ViewLikeActivity;

import java.util.ArrayList;

public final class VoteClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ViewLikeActivity activity;
    public final ImageView star1, star2, star3, star4, star5;

    public VoteClickListener(ViewLikeActivity activity, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, AlertDialog dialog) {
        this.activity = activity;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Resetting first clears stars left lit by an earlier choice before star1 is set.
        ViewLikeActivity.resetStars(activity, star1, star2, star3, star4, star5);
        // Only star1 goes into the list, so exactly one star ends up yellow.
        ArrayList<ImageView> stars = new ArrayList<>();
        stars.add(star1);
        ViewLikeActivity.setYellowStars(activity, stars);
        Toast.makeText(activity, "Vote success", Toast.LENGTH_LONG).show();
        dialog.dismiss();
    }
}
