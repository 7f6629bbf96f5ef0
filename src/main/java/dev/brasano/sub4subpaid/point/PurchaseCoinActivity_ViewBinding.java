/*
 * Connects PurchaseCoinActivity's seven annotated view fields to views in a layout and clears them
 * again. The constructor finds each id in the source view with a type check, mapping R.id.coin to
 * tvCoin and R.id.swipe_refresh_layout to swipeRefreshLayout. unbind nulls the same seven fields.
 */
package dev.brasano.sub4subpaid.point;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class PurchaseCoinActivity_ViewBinding implements Unbinder {
    public PurchaseCoinActivity target;

    /**
     * Each lookup throws if its id is missing from the source or the view is not of the requested
     * class, so the layout must contain all seven ids.
     */
    public PurchaseCoinActivity_ViewBinding(PurchaseCoinActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvCoin = Utils.findRequiredViewAsType(source,
                R.id.coin, "field 'tvCoin'", TextView.class);
        target.rlSpecialInfo = Utils.findRequiredViewAsType(source,
                R.id.rlSpecialInfo, "field 'rlSpecialInfo'", RelativeLayout.class);
        target.tvSpecialCoin = Utils.findRequiredViewAsType(source,
                R.id.tvSpecialCoin, "field 'tvSpecialCoin'", TextView.class);
        target.originCoin = Utils.findRequiredViewAsType(source,
                R.id.originCoin, "field 'originCoin'", TextView.class);
        target.tvCountdown = Utils.findRequiredViewAsType(source,
                R.id.tvCountdown, "field 'tvCountdown'", TextView.class);
    }

    @Override
    public final void unbind() {
        PurchaseCoinActivity target = this.target;
        // Nulling the target on the first call makes any later unbind throw instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.tvCoin = null;
        target.rlSpecialInfo = null;
        target.tvSpecialCoin = null;
        target.originCoin = null;
        target.tvCountdown = null;
    }
}
