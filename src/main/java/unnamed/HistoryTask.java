package unnamed;

import dev.brasano.sub4subpaid.database.SearchHistory;

/**
 * Deletes a history row off the main thread. The int is the caller's operation code (1: delete).
 */
public final class HistoryTask implements Runnable {
    public final SearchItemListener listener;
    public final SearchHistory entity;

    public HistoryTask(SearchItemListener listener, int operation, SearchHistory entity) {
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    public void run() {
        listener.activity.database.searchDao().delete(entity);
    }
}
