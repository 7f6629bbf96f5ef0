/*
 * Opens a small popup beside a row's options icon, offering a remove entry. A new popup is
 * inflated from option_popup_video on every click. Its remove view gets a RemoveClickListener
 * carrying the holder, position and item captured at bind, plus the popup itself so that it can
 * close it.
 */
package dev.brasano.sub4subpaid.my_account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.base_model.CampaignInfo;

import androidx.core.widget.PopupWindowCompat;

final class OptionsClickListener implements View.OnClickListener {

    private final CampaignInfo info;
    private final MyCpAdapter.ViewHolder holder;
    private final int position;


    OptionsClickListener(MyCpAdapter.ViewHolder holder, int position, CampaignInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        LayoutInflater inflater = (LayoutInflater) holder.adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View popupView = inflater.inflate(R.layout.option_popup_video, null);
        PopupWindow popup = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout llDelete = popupView.findViewById(R.id.remove);
        llDelete.setOnClickListener(new RemoveClickListener(holder, position, info, popup));

        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        // A background drawable is set because older platform levels apply the outside-touch
        // setting only when the popup has a background; a tap outside then closes it.
        popup.setBackgroundDrawable(new BitmapDrawable());

        // From Lollipop on, the popup overlaps its anchor and is aligned to the anchor's left
        // edge. Earlier levels use the plain drop-down below the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PopupWindowCompat.setOverlapAnchor(popup, true);
            popup.showAsDropDown(v, 0, 0, Gravity.LEFT);
        } else {
            popup.showAsDropDown(v, 0, 0);
        }
    }
}
