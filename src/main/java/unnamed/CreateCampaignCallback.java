package unnamed;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.base_model.CampaignResult;
import dev.brasano.sub4subpaid.my_account.newcampaign.CreateCpActivity;

/**
 * The createCampaign answer: keeps the new coin balance, says the campaign was created and closes
 * the create screen; an error shows the server's message.
 */
public final class CreateCampaignCallback implements ApiCallback<UserPointResponse> {
    public final CreateCpActivity activity;
    public final CampaignResult result;

    public CreateCampaignCallback(CreateCpActivity activity, CampaignResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onSuccess(UserPointResponse response) {
        activity.dismissProgressDialog();
        PrefUtils.putString("pref_user_point", response.point);
        activity.showToast(activity.getString(R.string.create_campaign_success, result.getSourceId()));
        activity.finish();
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissProgressDialog();
        activity.showToast(message);
    }
}
