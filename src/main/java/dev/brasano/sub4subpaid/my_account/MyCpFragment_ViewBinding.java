/*
 * Fills MyCpFragment's four view fields from the inflated fragment layout by id, and nulls them on
 * unbind. ButterKnife.bind in onCreateView reaches this constructor, so the fields are ready
 * before onViewCreated. A missing or wrongly typed view fails at lookup with the field name in the
 * message. unbind works once: it clears target, and a repeated call throws.
 */
package dev.brasano.sub4subpaid.my_account;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dev.brasano.sub4subpaid.R;

public class MyCpFragment_ViewBinding implements Unbinder {
    public MyCpFragment target;

    public MyCpFragment_ViewBinding(MyCpFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pbLoadMore, "field 'pbLoadMore'", ProgressBar.class);
        target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
        // The layout id swipe_refresh_layout maps to the field swipeRefreshLayout; this is the
        // only binding where id and field names differ.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public final void unbind() {
        MyCpFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.pbLoadMore = null;
        target.fabAdd = null;
        target.swipeRefreshLayout = null;
    }
}
