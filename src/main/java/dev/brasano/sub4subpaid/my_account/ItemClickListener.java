/*
 * Forwards a row click to the adapter's listener with the holder's position, read when the click
 * happens rather than when the row was bound.
 */
package dev.brasano.sub4subpaid.my_account;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    private final MyCpAdapter.ViewHolder holder;


    ItemClickListener(MyCpAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.listener.onItemClick(holder.getPosition());
    }
}
