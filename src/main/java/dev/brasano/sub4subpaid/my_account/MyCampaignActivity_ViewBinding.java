/*
 * Sets MyCampaignActivity's RecyclerView, load-more ProgressBar and SwipeRefreshLayout fields from
 * a root view, and clears them again. The constructor stores the target and looks up each view by
 * id through Utils.findRequiredViewAsType, passing a description that names the field. unbind
 * nulls the stored target first and then the three fields, so the activity no longer refers to
 * those views.
 */
package dev.brasano.sub4subpaid.my_account;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class MyCampaignActivity_ViewBinding implements Unbinder {
    public MyCampaignActivity target;

    public MyCampaignActivity_ViewBinding(MyCampaignActivity myCampaignActivity, View view) {
        this.target = myCampaignActivity;
        // Each lookup is required: the description is the field name the library reports if the id
        // is missing or has the wrong type.
        myCampaignActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        myCampaignActivity.pbLoadMore = Utils.findRequiredViewAsType(view, R.id.pbLoadMore, "field 'pbLoadMore'", ProgressBar.class);
        myCampaignActivity.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public final void unbind() {
        MyCampaignActivity myCampaignActivity = this.target;
        // A null target means unbind already ran, so a second call throws IllegalStateException
        // instead of clearing twice.
        if (myCampaignActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Dropping the target first marks the binding as cleared before the fields are nulled.
            this.target = null;
            myCampaignActivity.recyclerView = null;
            myCampaignActivity.pbLoadMore = null;
            myCampaignActivity.swipeRefreshLayout = null;
        }
    }
}
