/*
 * Turns the radio button checked in Home's campaign-type dialog into a CampaignType, sends it as
 * the "CampaignType" extra to SearchActivity, and closes the dialog. The activity, dialog and
 * radio group are fixed at construction, so one listener serves one dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import dev.brasano.sub4subpaid.HomeActivity;
import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.app_utils.AppConstant.CampaignType;
import dev.brasano.sub4subpaid.my_account.newcampaign.SearchActivity;

/**
 * OK of Home's campaign-type dialog: starts the search for the channel or video of a new campaign
 * of the checked type (extra "CampaignType") and closes the dialog.
 */
public final class CampaignTypeOkListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final AlertDialog dialog;
    public final RadioGroup radioGroup;

    public CampaignTypeOkListener(HomeActivity activity, AlertDialog dialog, RadioGroup radioGroup) {
        this.activity = activity;
        this.dialog = dialog;
        this.radioGroup = radioGroup;
    }

    @Override
    public final void onClick(View v) {
        CampaignType type;
        // Four button ids map to their own types; any other id, including the -1 returned when
        // nothing is checked, falls to SUBSCRIBE, so an unchecked group starts a subscribe search.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.radioBtnViewLike:
                type = CampaignType.VIEW_AND_LIKE;
                break;
            case R.id.radioBtnView:
                type = CampaignType.VIEW;
                break;
            case R.id.radioBtnComment:
                type = CampaignType.COMMENT;
                break;
            case R.id.radioBtnShortVideo:
                type = CampaignType.SHORT_VIDEO;
                break;
            default:
                type = CampaignType.SUBSCRIBE;
                break;
        }
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("CampaignType", type);
        activity.startActivity(intent);
        // Without this the dialog would still be open when the user comes back from the search
        // screen.
        dialog.dismiss();
    }
}
