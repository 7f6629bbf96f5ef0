package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a downward scroll comes near the end of the list. It asks once per
 * item count: the next ask waits until the list has grown (or was cleared and filled again).
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /** How many rows before the end the next page is asked for. */
    public static final int VISIBLE_THRESHOLD = 2;

    public final LinearLayoutManager layoutManager;
    public int previousTotal;
    public boolean loading;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The count is kept on every scroll, upward ones too, so a page that arrived before the
        // user scrolled back up is counted before a refresh shrinks the list.
        int total = layoutManager.getItemCount();
        if (total < previousTotal) {
            // The list was cleared (a refresh): start counting again.
            previousTotal = total;
            loading = false;
        }
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        if (dy > 0 && !loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= total) {
            previousTotal = total;
            loading = true;
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
