/*
 * Handles the popup's report action. It finds the viewer at the row's position and shows a
 * confirmation dialog whose ReportCallback receives the activity callback and that viewer, then
 * closes the popup.
 */
package dev.brasano.sub4subpaid.my_account.detail;

import android.view.View;
import android.widget.PopupWindow;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.popup.BaseDialog;

import unnamed.ReportCallback;
import unnamed.Viewer;

public final class ReportClickListener implements View.OnClickListener {
    public final CpDetailAdapter.ViewHolder holder;
    public final int position;
    public final PopupWindow popup;

    public ReportClickListener(CpDetailAdapter.ViewHolder holder, int position, PopupWindow popup) {
        this.holder = holder;
        this.position = position;
        this.popup = popup;
    }


    @Override
    public void onClick(View v) {
        // The cast assumes CpDetailActivity installed an ActivityCallback; any other listener type
        // would throw ClassCastException.
        ActivityCallback callback = (ActivityCallback) holder.adapter.callback;
        CpDetailActivity activity = callback.activity;
        // Subtracting 1 undoes the header offset, using the position captured when the row was
        // bound.
        Viewer viewer = activity.adapter.viewers.get(position - 1);
        new BaseDialog(activity, activity.getString(R.string.report_user), activity.getString(R.string.confirm_report_user),
                new ReportCallback(callback, viewer)).show();
        // Closes the popup right after the dialog opens, whatever the user chooses in the dialog.
        this.popup.dismiss();
    }
}
