/*
 * Confirms a campaign delete from the dialog built in MyCpFragment.onDeleteRequested. On click it
 * shows the fragment's progress dialog, sends deleteCampaign with the default params plus the
 * campaign id, and closes the confirmation dialog. DeleteCallback then dismisses the progress
 * dialog and removes the row. fragment and position are package-visible because DeleteCallback
 * reads them.
 */
package dev.brasano.sub4subpaid.my_account;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.base_model.CampaignInfo;

import java.util.HashMap;

import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.ApiObserver;

final class DeleteClickListener implements View.OnClickListener {

    private final CampaignInfo info;
    final MyCpFragment fragment;
    final int position;
    private final Dialog dialog;

    DeleteClickListener(MyCpFragment fragment, CampaignInfo item, int pos, final AlertDialog dialog) {
        this.fragment = fragment;
        info = item;
        position = pos;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.showProgressDialog(fragment.getString(R.string.loading));

        String campaignId = info.getCampaignId();
        ApiCallback callback = new DeleteCallback(this);
        HashMap params = ApiClient.defaultParams();
        // The server is told which campaign to delete by this id alone. The local list is not
        // touched until DeleteCallback sees success.
        params.put("campaignId", campaignId);
        ApiClient.service.deleteCampaign(params).subscribe(new ApiObserver<>(callback));

        dialog.dismiss();
    }
}
