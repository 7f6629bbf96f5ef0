/*
 * Builds a support e-mail about a purchase whose coins were not credited and hands it to a
 * chooser. The body has one line each for the sku, package name, order id, purchase time, the coin
 * amount passed in and the user's e-mail read from preferences. The subject is prefixed with the
 * app name in brackets.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import dev.brasano.sub4subpaid.HomeActivity;
import dev.brasano.sub4subpaid.R;

/**
 * "Send e-mail" after a purchase the server refused: closes the dialog and opens a mail to support
 * with the purchase's details.
 */
public final class UpdateCoinOkListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final AlertDialog dialog;
    public final PurchaseInfo purchaseInfo;
    /**
     * The coin amount is only copied into the report text; nothing here credits it.
     */
    public final int coin;

    public UpdateCoinOkListener(HomeActivity activity, AlertDialog dialog, PurchaseInfo purchaseInfo, int coin) {
        this.activity = activity;
        this.dialog = dialog;
        this.purchaseInfo = purchaseInfo;
        this.coin = coin;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // This MIME type narrows the chooser to apps that handle e-mail messages instead of every
        // share target.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[" + activity.getString(R.string.app_name) + "] " + "Update subscription error report");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "SKU: " + purchaseInfo.getSku() + "\nPackageName: " + purchaseInfo.packageName
                + "\nOrderID: " + purchaseInfo.getOrderId() + "\nPurchaseTime: " + purchaseInfo.purchaseTime
                + "\nCoin: " + coin + "\naccount: " + PrefUtils.getString("pref_user_email"));
        // The chooser lets the user pick a mail app. With none installed, the launch throws and a
        // short toast is shown instead.
        try {
            activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
