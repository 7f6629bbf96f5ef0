/*
 * Handles purchase results for the view screen. On OK, it reads the first purchase whose first sku
 * is sub_vip_item and builds a PurchaseInfo from it. An order id starting with GPA is sent to the
 * server for verification; any other id goes straight to the report dialog. It then acknowledges
 * the purchase if it is purchased and not yet acknowledged. A cancel shows a toast, and any other
 * error shows the billing debug message or a stock error text.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.earn_point.ViewActivity;
import dev.brasano.sub4subpaid.my_account.CancelDialogListener;

import java.util.List;

/**
 * The view screen's VIP purchases (sub_vip_item, bought from the auto-play upgrade offer): a
 * Google order is verified with the server, which makes the user VIP, and is acknowledged; an
 * order that cannot be verified offers to e-mail a report (SendReportClickListener).
 */
public final class ViewPurchasesListener implements PurchasesUpdatedListener {
    public final ViewActivity activity;

    public ViewPurchasesListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int respondCode = billingResult.getResponseCode();
        // An OK result with a null purchase list does nothing.
        if (respondCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Only the first purchase and its first sku are examined; any other purchases in the
            // list are ignored here.
            if (purchases.size() > 0 && purchases.get(0).getSkus().get(0).equals("sub_vip_item")) {
                Purchase purchase = purchases.get(0);
                // The purchase time in milliseconds becomes a string by concatenation; for
                // example, 12345 becomes "12345".
                final PurchaseInfo purchaseInfo = new PurchaseInfo(purchase.getPackageName(), purchase.getSkus().get(0),
                        purchase.getPurchaseToken(), purchase.getOrderId(), purchase.getPurchaseTime() + "",
                        purchase.getSignature(), purchase.getDeveloperPayload());
                if (purchaseInfo.getOrderId().startsWith("GPA")) {
                    activity.showProgressDialog("");
                    // The check is sent with the e-mail saved in preferences. Success marks the
                    // user VIP in memory, and any failure opens the report dialog.
                    ApiClient.verifyPurchase(PrefUtils.getString("pref_user_email"), purchaseInfo, new ApiCallback() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            activity.dismissProgressDialog();
                            // Only the in-memory flag is set here.
                            S2Application.vipFlag = "1";
                            activity.showToastRes(R.string.vip_upgraded);
                        }

                        @Override
                        public void onError(int code, String message) {
                            activity.dismissProgressDialog();
                            showReportDialog(purchaseInfo);
                        }
                    });
                } else {
                    showReportDialog(purchaseInfo);
                }
                // This runs right after the verification request is sent, without waiting for its
                // answer, so acknowledgement does not depend on the server's verdict.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build();
                    activity.billingClient.acknowledgePurchase(params, new AcknowledgeListener());
                }
            }
        } else if (respondCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(activity, R.string.vip_upgrade_canceled, Toast.LENGTH_LONG).show();
        } else {
            String msg = billingResult.getDebugMessage();
            // A null or empty debug message falls back to the stock error text.
            Toast.makeText(activity, msg == null || msg.isEmpty() ? activity.getString(R.string.vip_upgrade_error) : msg, Toast.LENGTH_LONG).show();
        }
    }

    /** The purchase could not be verified: offers to e-mail a report of it. */
    public void showReportDialog(PurchaseInfo purchaseInfo) {
        // Reuses the create-campaign dialog layout: its agree button becomes the report button,
        // and its content text becomes the update-error message.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_create_campaign, null);
        ((TextView) view.findViewById(R.id.tvContent)).setText(R.string.update_error_content);
        Button btnReport = (Button) view.findViewById(R.id.btnAgree);
        btnReport.setText(R.string.send_email_not_get_coin);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.update_error).setView(view).create();
        dialog.show();
        // Listeners are attached after show(). The report listener receives this dialog and the
        // purchase details for the mail.
        btnReport.setOnClickListener(new SendReportClickListener(activity, dialog, purchaseInfo));
        btnCancel.setOnClickListener(new CancelDialogListener(dialog));
    }
}
