/*
 * Handles a click in the rating dialog. It greys the five star images, then passes them to
 * setStarsYellow, calls ViewActivity.openPlayStore and finally dismisses the dialog. Every click
 * runs this same sequence over all five stars, whichever view was tapped.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import dev.brasano.sub4subpaid.earn_point.ViewActivity;

import java.util.ArrayList;

public final class ImageResetClickListener implements View.OnClickListener {
    public final ViewActivity activity;
    public final Dialog dialog;
    public final ImageView firstImage;
    public final ImageView fourthImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fifthImage;

    public ImageResetClickListener(ViewActivity activity, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, AlertDialog dialog) {
        this.activity = activity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Stars are greyed before setStarsYellow gets them in order from first to fifth.
        ViewActivity.setStarsGray(activity, firstImage, secondImage, thirdImage, fourthImage, fifthImage);
        // The list order, first to fifth, is the order in which setStarsYellow receives the stars.
        ArrayList<ImageView> stars = new ArrayList<>();
        stars.add(firstImage);
        stars.add(secondImage);
        stars.add(thirdImage);
        stars.add(fourthImage);
        stars.add(fifthImage);
        ViewActivity.setStarsYellow(activity, stars);
        ViewActivity.openPlayStore(activity);
        // Dismissal comes last, after the openPlayStore call has returned.
        dialog.dismiss();
    }
}
