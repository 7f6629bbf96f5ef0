package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

import dev.brasano.sub4subpaid.my_account.newcampaign.SearchActivity;

/**
 * Loads the next page of the search history while one may follow.
 */
public final class LoadMoreScrollListener extends EndlessScrollListener {
    public final SearchActivity activity;

    public LoadMoreScrollListener(SearchActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.hasMoreResults) activity.loadHistory();
    }
}
