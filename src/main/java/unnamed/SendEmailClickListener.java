/*
 * Builds a support e-mail from the coin screen's stored purchase and the signed-in account's
 * e-mail, then hands it to a mail app the user chooses.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.point.PurchaseCoinActivity;

/**
 * The "send e-mail" button of the coin screen's update-error dialog: closes the dialog and, when
 * there is a purchase, opens an e-mail to support that quotes it and the account.
 */
public final class SendEmailClickListener implements View.OnClickListener {
    public final PurchaseCoinActivity activity;
    public final Dialog dialog;

    public SendEmailClickListener(PurchaseCoinActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The dialog closes first, so it is gone even when no purchase is stored and the click
        // does nothing more.
        dialog.dismiss();
        // purchaseData is read when the button is clicked, not when the dialog is built.
        PurchaseInfo purchase = activity.purchaseData;
        if (purchase != null) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser to apps that handle e-mail messages.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[" + activity.getString(R.string.app_name) + "] " + "Buy coin error report");
            // A null package name or purchase time prints as empty text. The account is the e-mail
            // stored under pref_user_email, which is empty if none is stored.
            emailIntent.putExtra(Intent.EXTRA_TEXT, "SKU: " + purchase.getSku() + "\n" + "PackageName: " + (purchase.packageName != null ? purchase.packageName : "") +
                    "\nOrderID: " + purchase.getOrderId() + "\nPurchaseTime: " + (purchase.purchaseTime != null ? purchase.purchaseTime : "") + "\naccount: " + PrefUtils.getString("pref_user_email"));
            try {
                // The chooser lets the user pick a mail app each time instead of using a default
                // one.
                activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                // Thrown when no installed app can take the send intent; a short toast tells the
                // user, and the app keeps running.
                Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
