/*
 * Handles the OK button of the coin fragment's terms dialog. If the agreement box is unticked, it
 * shows a toast and returns, and the dialog stays up. Otherwise it records the package as the
 * host's selected item and asks the host's billing client for the in-app product by its sku. When
 * the product is found, it starts the purchase flow. The dialog is dismissed at once, without
 * waiting for the product query to answer.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetailsParams;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.point.PurchaseCoinActivity;
import dev.brasano.sub4subpaid.point.PurchaseCoinFragment;

import java.util.ArrayList;

/**
 * The OK button of the coin fragment's terms dialog. Until the box is ticked it only asks for it
 * and the dialog stays open. Then the host coin screen, which owns the billing client, queries
 * the package's product and starts its purchase, as its own terms dialog does, and the dialog
 * closes.
 */
public final class TermsAgreeClickListener implements View.OnClickListener {
    public final PurchaseCoinFragment fragment;
    public final CheckBox cbAgree;
    public final FragmentActivity activity;
    public final CoinPackage item;
    public final AlertDialog dialog;

    public TermsAgreeClickListener(PurchaseCoinFragment fragment, CheckBox cbAgree, FragmentActivity activity,
                                   CoinPackage item, AlertDialog dialog) {
        this.fragment = fragment;
        this.cbAgree = cbAgree;
        this.activity = activity;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (!cbAgree.isChecked()) {
            Toast.makeText(activity, activity.getString(R.string.str_pls_check_term), Toast.LENGTH_LONG).show();
            return;
        }
        // The fragment's activity must be a PurchaseCoinActivity, since any other host makes this
        // cast throw ClassCastException.
        final PurchaseCoinActivity host = (PurchaseCoinActivity) activity;
        // The package is stored on the host, which outlives this dialog, before the purchase flow
        // begins.
        host.selectedItem = item;
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(item.sku);
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();
        host.billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            // A null or empty list ends quietly with no purchase flow, and when several products
            // match only the first is used.
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                host.billingClient.launchBillingFlow(host, BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build());
            }
        });
        // This runs right after the query is sent, not in its callback, so the dialog closes even
        // when no product is found.
        dialog.dismiss();
    }
}
