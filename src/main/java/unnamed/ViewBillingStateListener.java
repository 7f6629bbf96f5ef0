/*
 * Runs when the view screen's billing client finishes connecting. Only on an OK setup result does
 * it query subscription details for the single id sub_vip_item. Only an OK, non-empty answer
 * stores its first entry in activity.skuDetails. Every other outcome leaves that field as it was,
 * which is what keeps the upgrade offer unavailable without a store.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import dev.brasano.sub4subpaid.earn_point.ViewActivity;

import java.util.Collections;
import java.util.List;

/**
 * Once the view screen's billing client is connected, looks up the VIP subscription (sub_vip_item)
 * whose price the auto-play upgrade offer shows. Without a store nothing is found and the offer
 * stays hidden.
 */
public final class ViewBillingStateListener implements BillingClientStateListener {
    public final ViewActivity activity;

    public ViewBillingStateListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // When setup did not succeed, no query is made.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(Collections.singletonList("sub_vip_item"))
                    .setType(BillingClient.SkuType.SUBS)
                    .build();
            // The answer arrives later on a callback, so skuDetails may still be unset for some
            // time after setup.
            activity.billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && list.size() > 0) {
                        activity.skuDetails = list.get(0);
                    }
                }
            });
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
