package unnamed;

import dev.brasano.sub4subpaid.database.SearchHistory;
import dev.brasano.sub4subpaid.my_account.newcampaign.SearchActivity;

/**
 * Writes a history row off the main thread. The int is the caller's operation code (3: insert).
 */
public final class HistoryInsertRunnable implements Runnable {
    public final SearchActivity activity;
    public final SearchHistory entity;

    public HistoryInsertRunnable(SearchActivity activity, int operation, SearchHistory entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void run() {
        activity.database.searchDao().insert(entity);
    }
}
