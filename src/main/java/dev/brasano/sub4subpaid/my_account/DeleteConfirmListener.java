/*
 * Handles the confirm button of the delete dialog. It shows a loading dialog and sends
 * deleteCampaign with the default parameters plus campaignId. It then closes the confirmation
 * dialog without waiting for the reply. It passes itself to DeleteCampaignCallback, which reads
 * activity and position from these fields when the reply arrives.
 */
package dev.brasano.sub4subpaid.my_account;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.base_model.CampaignInfo;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.ApiObserver;

public final class DeleteConfirmListener implements View.OnClickListener {

    public final MyCampaignActivity activity;
    public final CampaignInfo info;
    /**
     * Row index captured when the dialog opened; DeleteCampaignCallback removes this index on
     * success.
     */
    public final int position;
    public final Dialog dialog;

    public DeleteConfirmListener(MyCampaignActivity activity, CampaignInfo info, int position, AlertDialog dialog) {
        this.activity = activity;
        this.info = info;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.showProgressDialog(activity.getString(R.string.loading));
        String campaignId = info.getCampaignId();
        DeleteCampaignCallback callback = new DeleteCampaignCallback(DeleteConfirmListener.this);
        HashMap map = ApiClient.defaultParams();
        // The campaign to delete travels under the key campaignId, added to the default parameter
        // map.
        map.put("campaignId", campaignId);
        ApiClient.service.deleteCampaign(map).subscribe(new ApiObserver<>(callback));
        // Only the confirmation dialog closes here; the progress dialog shown above stays up until
        // DeleteCampaignCallback dismisses it.
        dialog.dismiss();
    }
}
