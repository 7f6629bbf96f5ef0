package dev.brasano.sub4subpaid.point;

import com.android.billingclient.api.BillingResult;

import unnamed.BillingStateListener;

/**
 * The setup result and disconnection are received but not acted on, and no reconnection is
 * attempted here.
 */
public final class BillingSetupListener implements BillingStateListener {
    @Override
    public final void onSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.a;
    }

    @Override
    public final void onServiceDisconnected() {

    }
}
