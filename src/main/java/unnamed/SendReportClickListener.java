/*
 * Click handler for a report dialog. It always dismisses the dialog. When a purchase is present,
 * it opens an email chooser filled in with the support address, a subject built from the app name,
 * and a body listing SKU, package name, order ID, purchase time and the stored user email. With a
 * null purchase the click only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.earn_point.ViewActivity;

public final class SendReportClickListener implements View.OnClickListener {
    public final ViewActivity viewActivity;
    public final Dialog dialog;
    public final PurchaseInfo purchase;

    public SendReportClickListener(ViewActivity viewActivity, AlertDialog dialog, PurchaseInfo purchase) {
        this.viewActivity = viewActivity;
        this.dialog = dialog;
        this.purchase = purchase;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (purchase != null) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser to apps that handle email.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[" + viewActivity.getString(R.string.app_name) + "] " + "Update subscription error report");
            // A null packageName or purchaseTime becomes an empty string; the other values are
            // concatenated directly, so a null shows up as "null".
            emailIntent.putExtra(Intent.EXTRA_TEXT, "SKU: " + purchase.getSku() + "\n" + "PackageName: " + (purchase.packageName != null ? purchase.packageName : "") +
                    "\nOrderID: " + purchase.getOrderId() + "\nPurchaseTime: " + (purchase.purchaseTime != null ? purchase.purchaseTime : "") + "\naccount: " + PrefUtils.getString("pref_user_email"));

            try {
                viewActivity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(viewActivity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
