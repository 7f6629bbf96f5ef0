/*
 * A click handler that opens the coin purchase screen from the create-campaign screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import dev.brasano.sub4subpaid.my_account.newcampaign.CreateCpActivity;
import dev.brasano.sub4subpaid.point.PurchaseCoinActivity;

/**
 * The special offer panel: opens the coin shop, where the offered package is sold. The int is the
 * caller's kind code (1: open the shop).
 */
public final class SpecialInfoClickListener implements View.OnClickListener {
    public final CreateCpActivity activity;

    /**
     * The kind argument is not stored, so every instance opens the same screen whatever kind is
     * passed.
     */
    public SpecialInfoClickListener(int kind, CreateCpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PurchaseCoinActivity.class));
    }
}
