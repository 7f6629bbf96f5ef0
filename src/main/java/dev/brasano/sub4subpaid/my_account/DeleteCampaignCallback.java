/*
 * Receives the result of a campaign delete that DeleteConfirmListener started, and reads the
 * activity and row position back from that listener. Both paths dismiss the progress dialog.
 * Success removes the row at the stored position and redraws the list, while an error shows a long
 * toast.
 */
package dev.brasano.sub4subpaid.my_account;

import android.widget.Toast;

import java.util.ArrayList;

import unnamed.BaseResponse;
import unnamed.ApiCallback;

public final class DeleteCampaignCallback implements ApiCallback<BaseResponse> {

    public final DeleteConfirmListener listener;

    public DeleteCampaignCallback(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        MyCampaignActivity activity = listener.activity;
        activity.dismissProgressDialog();
        MyCpAdapter adapter = activity.adapter;
        ArrayList data = adapter.items;
        // With a null list, removal and redraw are skipped, but the dialog is still dismissed.
        if (data != null) {
            // position is an int, so ArrayList.remove(int) removes by index; deleting row 2
            // removes items[2], the index captured when the dialog opened.
            data.remove(listener.position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(int code, String message) {
        MyCampaignActivity activity = listener.activity;
        activity.dismissProgressDialog();
        Toast.makeText(activity.activity, "Remove campaign fail. Try again.", Toast.LENGTH_LONG).show();
    }
}
