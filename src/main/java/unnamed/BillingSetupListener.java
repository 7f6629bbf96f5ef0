package unnamed;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import dev.brasano.sub4subpaid.HomeActivity;

/**
 * Home's billing connection. The setup result and disconnection are received but not acted on:
 * Home starts no purchase flow and only listens for purchase updates.
 */
public final class BillingSetupListener implements BillingClientStateListener {
    public final HomeActivity activity;

    public BillingSetupListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
