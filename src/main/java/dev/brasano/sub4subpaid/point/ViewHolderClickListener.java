package dev.brasano.sub4subpaid.point;

import android.view.View;

/**
 * Reports item clicks to the adapter's listener.
 */
public final class ViewHolderClickListener implements View.OnClickListener {
    public final PurchaseCoinAdapter.ViewHolder holder;

    public ViewHolderClickListener(PurchaseCoinAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, not captured at bind time.
        this.holder.adapter.listener.onItemClick(this.holder.getAdapterPosition());
    }
}
