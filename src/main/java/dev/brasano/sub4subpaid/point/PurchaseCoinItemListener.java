/*
 * Opens the activity's terms dialog for the tapped package, looking it up in the activity
 * adapter's coins by the position given at click time.
 */
package dev.brasano.sub4subpaid.point;

import unnamed.CoinPackage;

public final class PurchaseCoinItemListener implements PurchaseCoinAdapter.OnItemClickListener {
    public final PurchaseCoinActivity activity;

    public PurchaseCoinItemListener(PurchaseCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int pos) {
        CoinPackage item = activity.adapter.coins.get(pos);

        activity.showTermsDialog(activity.hostActivity, item);
    }
}
