/*
 * Converts the 8dp gap to pixels once, at construction, and adds it as a top offset for every
 * adapter position above zero.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a small vertical gap between the rows of a list: every row but the first gets the gap
 * above it.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public static final int SPACING_DP = 8;

    public final int spacing;

    public SpacingItemDecoration(Context context) {
        // dp to px conversion: at density 2.0, 8 becomes 16 pixels; at 1.5 it becomes 12.
        this.spacing = Math.round(SPACING_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no gap. A view with no adapter position (NO_POSITION, -1) also fails
        // this test and gets none.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = spacing;
        }
    }
}
