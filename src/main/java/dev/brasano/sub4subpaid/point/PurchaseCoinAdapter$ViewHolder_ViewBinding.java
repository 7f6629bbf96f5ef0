/*
 * Binds PurchaseCoinAdapter.ViewHolder fields to views in an item layout in ButterKnife's binding
 * form: the constructor looks up each field's view by id, and unbind() later clears them. The
 * constructor must get the item view, since Utils.findRequiredViewAsType throws when an id is
 * missing or of another type, naming the field from its description string.
 */
package dev.brasano.sub4subpaid.point;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class PurchaseCoinAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PurchaseCoinAdapter.ViewHolder target;

    public PurchaseCoinAdapter$ViewHolder_ViewBinding(PurchaseCoinAdapter.ViewHolder target, View view) {
        this.target = target;

        target.tvItemName = Utils.findRequiredViewAsType(view, R.id.tvItemName, "field 'tvItemName'", TextView.class);
        target.tvOriginCoin = Utils.findRequiredViewAsType(view, R.id.tvOriginCoin, "field 'tvOriginCoin'", TextView.class);
        target.tvBonusCoin = Utils.findRequiredViewAsType(view, R.id.tvBonusCoin, "field 'tvBonusCoin'", TextView.class);
        target.tvTotalCoin = Utils.findRequiredViewAsType(view, R.id.tvTotalCoin, "field 'tvTotalCoin'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(view, R.id.cardView, "field 'cardView'", CardView.class);
        target.tvVipContent = Utils.findRequiredViewAsType(view, R.id.tvVipContent, "field 'tvVipContent'", TextView.class);
    }

    @Override
    public final void unbind() {
        PurchaseCoinAdapter.ViewHolder target = this.target;
        // A second unbind() finds target already null and throws, so each binding can be released
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItemName = null;
        target.tvOriginCoin = null;
        target.tvBonusCoin = null;
        target.tvTotalCoin = null;
        target.cardView = null;
        target.tvVipContent = null;
    }
}
