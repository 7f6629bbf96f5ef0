/*
 * Keeps ViewActivity's autoPlay flag in step with the auto play switch. Turning the switch on sets
 * the flag only when S2Application.vipFlag is "1". For any other value, a purchase dialog with
 * price and bonus text opens if skuDetails is loaded, and in every such case the flag is cleared
 * and the switch is forced back off. Turning the switch off just clears the flag.
 */
package dev.brasano.sub4subpaid.earn_point;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.my_account.CancelDialogListener;

import unnamed.UpgradeVipClickListener;

/**
 * Auto play switch listener. Turning it on sticks only when vipFlag equals "1"; any other value
 * resets the switch.
 */
public final class AutoPlayToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Activity whose autoPlay flag, swAutoPlay switch and skuDetails this listener reads and
     * writes on every change.
     */
    private final ViewActivity activity;

    public AutoPlayToggleListener(final ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Auto play is only available to VIP users
            if (S2Application.vipFlag.equals("1")) {
                activity.autoPlay = true;
            } else {
                // Both price texts come from skuDetails, so the dialog is built only when it is
                // loaded; without it the switch is still reset, but silently.
                if (activity.skuDetails != null) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_buy_vip_user, null);
                    LinearLayout btnUpgrade = dialogView.findViewById(R.id.btn_upgrade);
                    Button btnCancel = dialogView.findViewById(R.id.btnCancel);
                    final TextView tvDes = dialogView.findViewById(R.id.tvDes);
                    final TextView tvCost = dialogView.findViewById(R.id.tvCost);
                    final TextView tvBonusCoin = dialogView.findViewById(R.id.tvBonusCoin);
                    // Example: vipAddOn 20 shows "+ 20% coin".
                    tvBonusCoin.setText("+ " + S2Application.vipAddOn + "% coin");
                    builder.setView(dialogView);
                    final AlertDialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    tvCost.setText(activity.skuDetails.getPrice());
                    // str_sub_des is used as a format string whose one argument is the same price
                    // shown in tvCost.
                    tvDes.setText(String.format(activity.getString(R.string.str_sub_des), activity.skuDetails.getPrice()));
                    btnCancel.setOnClickListener(new CancelDialogListener(dialog));
                    btnUpgrade.setOnClickListener(new UpgradeVipClickListener(activity, dialog));
                }
                activity.autoPlay = false;
                // If this listener is attached to swAutoPlay, setChecked(false) calls it again
                // with isChecked false, which only clears autoPlay once more, so the re-entry ends
                // there.
                activity.swAutoPlay.setChecked(false);
            }
        } else {
            activity.autoPlay = false;
        }
    }
}
