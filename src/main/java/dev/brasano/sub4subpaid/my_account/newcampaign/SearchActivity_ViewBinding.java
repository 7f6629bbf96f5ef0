/*
 * Connects SearchActivity's view fields to its inflated layout, ButterKnife style. The constructor
 * finds each required view by id and type and assigns it to the activity. unbind clears the
 * activity reference and every field, and it throws on a second call.
 */
package dev.brasano.sub4subpaid.my_account.newcampaign;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity activity;

    /**
     * Any missing or mistyped view makes findRequiredViewAsType throw here; recyclerView is bound
     * to the rcvCampaignResult id.
     */
    public SearchActivity_ViewBinding(SearchActivity searchActivity, View view) {
        this.activity = searchActivity;
        searchActivity.searchView = Utils.findRequiredViewAsType(view, R.id.searchView, "field 'searchView'", SearchView.class);
        searchActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.rcvCampaignResult, "field 'recyclerView'", RecyclerView.class);
        searchActivity.pbLoadMore = Utils.findRequiredViewAsType(view, R.id.pbLoadMore, "field 'pbLoadMore'", ProgressBar.class);
        searchActivity.tvGuide = Utils.findRequiredViewAsType(view, R.id.tvGuide, "field 'tvGuide'", TextView.class);
        searchActivity.tvHistory = Utils.findRequiredViewAsType(view, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    }

    @Override
    public final void unbind() {
        SearchActivity searchActivity = this.activity;
        // A cleared activity reference means unbind already ran, so a repeat call throws.
        if (searchActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            searchActivity.searchView = null;
            searchActivity.recyclerView = null;
            searchActivity.pbLoadMore = null;
            searchActivity.tvGuide = null;
            searchActivity.tvHistory = null;
        }
    }
}
