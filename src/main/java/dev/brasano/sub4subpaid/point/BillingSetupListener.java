/*
 * Callback handed to BillingClient.startConnection in PurchaseCoinActivity; it reads the response
 * code when setup ends and has an empty disconnect handler.
 */
package dev.brasano.sub4subpaid.point;

import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.BillingClientStateListener;

public final class BillingSetupListener implements BillingClientStateListener {
    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
    }

    @Override
    public final void onBillingServiceDisconnected() {

    }
}
