package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import dev.brasano.sub4subpaid.earn_point.ViewActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A one- to four-star vote in the view screen's rating dialog: marks that many stars, thanks the
 * user and closes the dialog (five stars: ImageResetClickListener).
 */
public final class ViewRateStarListener implements View.OnClickListener {
    public final ViewActivity activity;
    public final int count;
    public final ImageView star1, star2, star3, star4, star5;
    public final AlertDialog dialog;

    public ViewRateStarListener(ViewActivity activity, int count, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, AlertDialog dialog) {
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
        ViewActivity.setStarsGray(activity, star1, star2, star3, star4, star5);
        ViewActivity.setStarsYellow(activity, new ArrayList<>(Arrays.asList(star1, star2, star3, star4, star5).subList(0, count)));
        Toast.makeText(activity, "Vote success", Toast.LENGTH_LONG).show();
        dialog.dismiss();
    }
}
