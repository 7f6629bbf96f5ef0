package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import dev.brasano.sub4subpaid.earn_point.ViewShortVideoActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A vote in the short-video screen's rating dialog: marks that many stars and closes the dialog;
 * five stars open the store page, fewer thank the user.
 */
public final class ShortVideoRateStarListener implements View.OnClickListener {
    public final ViewShortVideoActivity activity;
    public final int count;
    public final ImageView star1, star2, star3, star4, star5;
    public final AlertDialog dialog;

    public ShortVideoRateStarListener(ViewShortVideoActivity activity, int count, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, AlertDialog dialog) {
        this.activity = activity;
        this.count = count;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ViewShortVideoActivity.resetStars(activity, star1, star2, star3, star4, star5);
        ViewShortVideoActivity.setStarsYellow(activity, new ArrayList<>(Arrays.asList(star1, star2, star3, star4, star5).subList(0, count)));
        if (count == 5) {
            ViewShortVideoActivity.openStore(activity);
        } else {
            Toast.makeText(activity, "Vote success", Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
