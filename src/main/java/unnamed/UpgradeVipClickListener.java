/*
 * Closes the VIP offer dialog and launches the billing flow using the subscription details that
 * ViewBillingStateListener stored on the activity.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.android.billingclient.api.BillingFlowParams;

import dev.brasano.sub4subpaid.earn_point.ViewActivity;

/**
 * "Upgrade" on the view screen's VIP offer: closes it and starts the purchase of the VIP
 * subscription; the result arrives in the screen's purchase listener.
 */
public final class UpgradeVipClickListener implements View.OnClickListener {
    public final ViewActivity activity;
    public final Dialog dialog;

    public UpgradeVipClickListener(ViewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // This relies on activity.skuDetails, which stays unset until the lookup in
        // ViewBillingStateListener succeeds.
        activity.billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(activity.skuDetails).build());
    }
}
