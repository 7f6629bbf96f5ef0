/*
 * Reports a campaign viewer to the server once the user agrees in the report dialog; cancelling
 * does nothing.
 */
package unnamed;

import java.util.HashMap;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.my_account.detail.ActivityCallback;
import dev.brasano.sub4subpaid.my_account.detail.CpDetailActivity;
import dev.brasano.sub4subpaid.popup.BaseDialog;

/**
 * The report confirmation: agreeing reports the viewer of this campaign to the server.
 */
public final class ReportCallback implements BaseDialog.ButtonCallback {
    public final ActivityCallback callback;
    public final Viewer viewer;

    public ReportCallback(ActivityCallback callback, Viewer viewer) {
        this.callback = callback;
        this.viewer = viewer;
    }

    @Override
    public void onAgree() {
        // The detail screen comes from the activity callback. It is held in a final local so the
        // anonymous answer callback below can use it.
        final CpDetailActivity activity = callback.activity;
        activity.showProgressDialog(activity.getString(R.string.loading));
        // The request starts from the default params and adds the campaign id and the viewer's
        // e-mail.
        HashMap<String, String> params = ApiClient.defaultParams();
        params.put("campaignId", activity.campaignInfo.getCampaignId());
        params.put("viewerEmail", viewer.email);
        // The request runs asynchronously, and the progress dialog stays open until one of the two
        // answers below closes it.
        ApiClient.service.reportViewer(params).enqueue(new ApiObserver<>(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                activity.dismissProgressDialog();
                activity.showToastRes(R.string.report_user_success);
            }

            @Override
            public void onError(int code, String message) {
                activity.dismissProgressDialog();
                // On failure the server's message is shown as it is.
                activity.showToast(message);
            }
        }));
    }

    @Override
    public void onCancel() {
    }
}
