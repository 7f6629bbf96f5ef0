/*
 * Opens a small popup at a viewer row's options icon offering a report action. The action is wired
 * to ReportClickListener with the row's holder, its position and the popup itself, so the report
 * click can find the viewer and close the popup.
 */
package dev.brasano.sub4subpaid.my_account.detail;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import dev.brasano.sub4subpaid.R;

import androidx.core.widget.PopupWindowCompat;

public final class OptionsClickListener implements View.OnClickListener {
    public final CpDetailAdapter.ViewHolder holder;
    public final int position;

    public OptionsClickListener(CpDetailAdapter.ViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View v) {
        // The inflater comes from the adapter's context, reached through the holder.
        LayoutInflater inflater = (LayoutInflater) holder.adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because the popup window is the view's container.
        View layout = inflater.inflate(R.layout.option_popup_viewer, null);
        PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout lnrReport = layout.findViewById(R.id.lnrReport);
        lnrReport.setOnClickListener(new ReportClickListener(holder, position, pw));

        pw.setOutsideTouchable(true);
        pw.setTouchable(true);
        // A background drawable is set alongside outside-touchable so that touches outside the
        // popup dismiss it on older platform versions.
        pw.setBackgroundDrawable(new BitmapDrawable());

        // On Lollipop and later the popup overlaps the icon and aligns left; earlier versions show
        // a plain drop-down below the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PopupWindowCompat.setOverlapAnchor(pw, true);
            pw.showAsDropDown(v, 0, 0, Gravity.LEFT);
        } else {
            pw.showAsDropDown(v, 0, 0);
        }
    }
}
