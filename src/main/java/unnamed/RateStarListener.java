/*
 * Base listener for the five star views of an earn screen's rating dialog. Each star gets its own
 * instance with its own count, and a subclass supplies mark and openStore for its screen.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A star of an earn screen's rating dialog: greys the five stars and fills the first count of them
 * with the screen's own helpers (mark), then opens the store page (five stars) or thanks the user,
 * and closes the dialog.
 */
public abstract class RateStarListener<A extends Activity> implements View.OnClickListener {
    public final A activity;
    public final int count;
    public final ImageView star1, star2, star3, star4, star5;
    public final Dialog dialog;

    /**
     * count must be 0 to 5 because it ends a sublist of the five stars, and star1 to star5 must be
     * passed in display order.
     */
    RateStarListener(A activity, int count, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, Dialog dialog) {
        this.activity = activity;
        this.count = count;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.dialog = dialog;
    }

    /** Greys the five stars, then fills the given ones. */
    abstract void mark(ArrayList<ImageView> stars);

    /** Opens the app's store page. */
    abstract void openStore();

    @Override
    public final void onClick(View v) {
        // The sublist is copied into a new list, so mark may change it without touching the
        // fixed-size list of five. For example, count 3 passes star1, star2 and star3.
        mark(new ArrayList<>(Arrays.asList(star1, star2, star3, star4, star5).subList(0, count)));
        if (count == 5) {
            openStore();
        } else {
            Toast.makeText(activity, "Vote success", Toast.LENGTH_LONG).show();
        }
        // The dialog closes after either branch, including after the store page has been opened.
        dialog.dismiss();
    }
}
