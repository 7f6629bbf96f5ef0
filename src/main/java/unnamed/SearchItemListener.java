/*
 * Holds the search screen so the row click listeners can reach it.
 */
package unnamed;

import dev.brasano.sub4subpaid.my_account.newcampaign.SearchActivity;

/**
 * Gives the search rows' click listeners their screen.
 */
public final class SearchItemListener {
    public final SearchActivity activity;

    public SearchItemListener(SearchActivity activity) {
        this.activity = activity;
    }
}
