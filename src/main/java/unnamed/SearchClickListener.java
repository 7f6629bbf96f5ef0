/*
 * Runs the search screen's search when its button is pressed.
 */
package unnamed;

import android.view.View;

import dev.brasano.sub4subpaid.my_account.newcampaign.SearchActivity;

/**
 * The search button: searches the pasted link. The int is the caller's kind code (1: search).
 */
public final class SearchClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchClickListener(int kind, SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shares performSearch with the keyboard's search key, so both ways behave the same.
        SearchActivity.performSearch(activity);
    }
}
