package dev.brasano.sub4subpaid.point;

import com.android.billingclient.api.BillingResult;

import unnamed.ConsumeListener;

/**
 * Receives the result of the request issued after each purchase. The outcome is not shown to the
 * user.
 */
public final class AcknowledgeListener implements ConsumeListener {
    @Override
    public final void onAcknowledged(BillingResult billingResult) {
        int responseCode = billingResult.a;
    }
}
