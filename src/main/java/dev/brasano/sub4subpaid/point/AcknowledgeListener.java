/*
 * Callback handed to consumeAsync in PurchaseCoinActivity; it reads the response code of each
 * consume result.
 */
package dev.brasano.sub4subpaid.point;

import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.ConsumeResponseListener;

public final class AcknowledgeListener implements ConsumeResponseListener {
    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        int responseCode = billingResult.getResponseCode();
    }
}
