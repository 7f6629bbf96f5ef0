/*
 * Implements the billing library's acknowledgement callback with an empty body, so nothing changes
 * here for any BillingResult, success or failure.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * Receives the store's answer to the acknowledgement of a VIP purchase; the outcome is not shown
 * to the user.
 */
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }
}
