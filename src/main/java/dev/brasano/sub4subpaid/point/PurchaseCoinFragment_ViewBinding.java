/*
 * Connects PurchaseCoinFragment's recyclerView and swipeRefreshLayout fields to views in the
 * fragment layout in ButterKnife's binding form, and unbind() sets both back to null.
 */
package dev.brasano.sub4subpaid.point;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class PurchaseCoinFragment_ViewBinding implements Unbinder {
    public PurchaseCoinFragment target;

    public PurchaseCoinFragment_ViewBinding(PurchaseCoinFragment target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field from the string.
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public final void unbind() {
        PurchaseCoinFragment target = this.target;
        // Only one unbind() per binding: a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
