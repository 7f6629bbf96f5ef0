/*
 * Completes Home's VIP purchase once the server has verified it or refused it.
 */
package unnamed;

import android.view.View;

import dev.brasano.sub4subpaid.HomeActivity;
import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;

/**
 * The server's answer to Home's VIP purchase: verified makes the user VIP; refused offers to
 * e-mail the purchase to support.
 */
public final class PurchaseVerifyCallback implements ApiCallback<UserPointResponse> {
    public final HomeActivity activity;
    public final PurchaseInfo purchaseInfo;

    public PurchaseVerifyCallback(HomeActivity activity, PurchaseInfo purchaseInfo) {
        this.activity = activity;
        this.purchaseInfo = purchaseInfo;
    }

    @Override
    public void onSuccess(UserPointResponse response) {
        activity.dismissProgressDialog();
        // Sets the app-wide VIP flag to "1" and shows the VIP view at once; no profile is reloaded
        // here.
        S2Application.vipFlag = "1";
        activity.vipView.setVisibility(View.VISIBLE);
        activity.showToastRes(R.string.vip_success);
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissProgressDialog();
        // Both paths close the progress dialog first. The refusal dialog is given the purchase, so
        // its send-e-mail button can quote it.
        HomeActivity.showUpdateCoinDialog(activity, R.string.update_error, R.string.update_error_content, 0, purchaseInfo);
    }
}
