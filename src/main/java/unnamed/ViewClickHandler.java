/*
 * One listener class serves several views of the coin screen, told apart by the id given at
 * construction. Only id 1 is handled; a click with any other id does nothing.
 */
package unnamed;

import android.view.View;

import dev.brasano.sub4subpaid.point.PurchaseCoinActivity;

/**
 * Click handler of the coin screen's views, chosen by id. 1: the special-offer panel, which opens
 * the terms dialog for the package on offer.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final PurchaseCoinActivity activity;
    public final int id;

    public ViewClickHandler(PurchaseCoinActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 1:
                // Opens the terms dialog for the pending package, shown over the screen's host
                // activity.
                activity.showTermsDialog(activity.hostActivity, activity.pendingItem);
                break;
        }
    }
}
