/*
 * Asks the user to confirm a new campaign before the create screen saves it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.my_account.CancelDialogListener;
import dev.brasano.sub4subpaid.my_account.newcampaign.ConfirmCampaignListener;
import dev.brasano.sub4subpaid.my_account.newcampaign.CreateCpActivity;

/**
 * The save button of the create screen: asks to confirm; the confirm button creates the campaign.
 * The int is the caller's kind code (2: save).
 */
public final class SaveClickListener implements View.OnClickListener {
    public final CreateCpActivity activity;

    public SaveClickListener(CreateCpActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Inflates the shared two-button layout with no parent, because the dialog supplies its
        // own window.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_base_two_button, null);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.create_campaign);
        ((TextView) view.findViewById(R.id.tvContent)).setText(R.string.confirm_create_campaign);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        // The confirm listener gets the dialog so it can close it. It also gets the screen's
        // campaign result as it stands when save is pressed, not when the user confirms.
        view.findViewById(R.id.btnAgree).setOnClickListener(new ConfirmCampaignListener(activity, dialog, activity.campaignResult));
        // Cancelling only closes the dialog, and no campaign is created.
        view.findViewById(R.id.btnCancel).setOnClickListener(new CancelDialogListener(dialog));
        dialog.show();
    }
}
