/*
 * Deletes a search-history row when its delete icon is tapped. The entry leaves SearchActivity's
 * history list at once, a HistoryTask removes it on a new thread, and the adapter drops the same
 * position and redraws.
 */
package dev.brasano.sub4subpaid.my_account.newcampaign;

import android.view.View;

import dev.brasano.sub4subpaid.database.SearchHistory;

import unnamed.HistoryTask;
import unnamed.SearchItemListener;

public final class DeleteClickListener implements View.OnClickListener {
    public final SearchAdapter.ViewHolder holder;

    public DeleteClickListener(SearchAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SearchItemListener clickListener = holder.getSearchAdapter().listener;
        int position = holder.getAdapterPosition();
        SearchActivity activity = clickListener.activity;
        // Relies on history entries and adapter rows sharing indexes; a position at or past the
        // end of historyItems is ignored.
        if (position < activity.historyItems.size()) {
            SearchHistory history = (SearchHistory) activity.historyItems.get(position);
            activity.historyItems.remove(history);
            new Thread(new HistoryTask(clickListener, 1, history)).start();
            SearchAdapter searchAdapter = activity.adapter;
            if (searchAdapter.items != null) {
                searchAdapter.items.remove(position);
                searchAdapter.notifyDataSetChanged();
            }
        }
    }
}
