/*
 * Runs the search when the keyboard's search action fires in the link field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import dev.brasano.sub4subpaid.my_account.newcampaign.SearchActivity;

/**
 * The keyboard's search key searches the pasted link.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false for other actions lets the system handle them, for example by moving
        // focus or closing the keyboard.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
        SearchActivity.performSearch(activity);
        // True marks the action as handled.
        return true;
    }
}
