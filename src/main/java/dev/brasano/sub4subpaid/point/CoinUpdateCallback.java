/*
 * Reports the result of a coin balance update request to PurchaseCoinActivity. Both paths first
 * dismiss the activity's progress dialog, then inflate the same dialog_update_coin_success layout
 * over hostActivity and fill it with success or error texts. On success the new point value is
 * also stored under pref_user_point and shown in the activity's tvCoin before the dialog appears.
 * On error the coin line is hidden and the OK button is relabelled to offer an email about missing
 * coins.
 */
package dev.brasano.sub4subpaid.point;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.my_account.CancelDialogListener;

import unnamed.ApiCallback;
import unnamed.BaseResponse;
import unnamed.PrefUtils;
import unnamed.SendEmailClickListener;
import unnamed.UserPointResponse;

public final class CoinUpdateCallback implements ApiCallback {
    public final PurchaseCoinActivity activity;

    public CoinUpdateCallback(PurchaseCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        UserPointResponse result = (UserPointResponse) response;
        PurchaseCoinActivity activity = this.activity;
        activity.dismissProgressDialog();

        PrefUtils.putString("pref_user_point", result.point);
        activity.tvCoin.setText(result.point);

        // The dialog shows the new balance, the same point string just saved.
        String msg = result.point;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.hostActivity);
        View view = LayoutInflater.from(activity.hostActivity).inflate(R.layout.dialog_update_coin_success, null);
        ((TextView) view.findViewById(R.id.tvContent)).setText(R.string.update_coin_success);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.update_success_content);
        TextView tvCoin = (TextView) view.findViewById(R.id.tv_coin);
        tvCoin.setText(msg);
        tvCoin.setVisibility(View.VISIBLE);
        Button btnSubmit = (Button) view.findViewById(R.id.btnOk);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        // Both buttons get a CancelDialogListener on this dialog, so the success dialog offers no
        // other action.
        btnSubmit.setOnClickListener(new CancelDialogListener(dialog));
        btnCancel.setOnClickListener(new CancelDialogListener(dialog));
    }

    @Override
    public void onError(int code, String error) {
        PurchaseCoinActivity activity = this.activity;
        activity.dismissProgressDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.hostActivity);
        View view = LayoutInflater.from(activity.hostActivity).inflate(R.layout.dialog_update_coin_success, null);
        ((TextView) view.findViewById(R.id.tvContent)).setText(R.string.update_error);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.update_error_content);
        ((TextView) view.findViewById(R.id.tv_coin)).setVisibility(View.GONE);
        Button btnSubmit = (Button) view.findViewById(R.id.btnOk);
        btnSubmit.setText(R.string.send_email_not_get_coin);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        // Only the error dialog's OK button hands the activity and the dialog to
        // SendEmailClickListener; cancel gets the same CancelDialogListener as on success.
        btnSubmit.setOnClickListener(new SendEmailClickListener(activity, dialog));
        btnCancel.setOnClickListener(new CancelDialogListener(dialog));
    }
}
