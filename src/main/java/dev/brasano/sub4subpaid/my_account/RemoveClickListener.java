/*
 * Handles the remove entry in the options popup. It asks the adapter's listener to confirm
 * deleting the item at the position captured at bind, then closes the popup.
 */
package dev.brasano.sub4subpaid.my_account;

import android.view.View;
import android.widget.PopupWindow;

import dev.brasano.sub4subpaid.base_model.CampaignInfo;

final class RemoveClickListener implements View.OnClickListener {

    private final MyCpAdapter.ViewHolder holder;
    private final int position;
    private final CampaignInfo info;
    private final PopupWindow popup;

    RemoveClickListener(MyCpAdapter.ViewHolder holder, int position, CampaignInfo info, PopupWindow popup) {
        this.holder = holder;
        this.info = info;
        this.position = position;
        this.popup = popup;
    }


    @Override
    public void onClick(View v) {
        holder.adapter.listener.onDeleteRequested(position, info);
        // The popup is dismissed after the request call returns, once the listener has opened its
        // confirmation dialog.
        popup.dismiss();
    }
}
