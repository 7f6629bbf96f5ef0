/*
 * Handles the confirm button of the new-campaign dialog. It reads the requested amount from
 * CreateCpActivity and checks the input, the network and the coin balance. If all checks pass, it
 * hides the keyboard, shows a progress dialog and sends a createCampaign request. The amount is
 * written into the shared CampaignResult before the checks run, and the reply goes to a
 * CreateCampaignCallback built from the same activity and result.
 */
package dev.brasano.sub4subpaid.my_account.newcampaign;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.base_model.CampaignResult;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.ApiObserver;
import unnamed.AppUtils;
import unnamed.CreateCampaignCallback;
import unnamed.PrefUtils;

public final class ConfirmCampaignListener implements View.OnClickListener {
    public final Dialog dialog;
    public final CreateCpActivity activity;
    /**
     * Campaign being built: onClick writes its total, then reads its type, thumb, source id and
     * video id into the request.
     */
    public final CampaignResult result;

    public ConfirmCampaignListener(CreateCpActivity activity, androidx.appcompat.app.AlertDialog dialog, CampaignResult result) {
        this.activity = activity;
        this.dialog = dialog;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first, so it is gone whether the click then sends a request, shows a
        // toast or does nothing.
        dialog.dismiss();
        StringBuilder sb;
        // Empty input, or an amount that parses to zero or less, ends the click silently with no
        // toast.
        if (activity.edValue.getText().toString().length() <= 0 || AppUtils.parseIntOrDefault(10, activity.edValue.getText().toString().trim()) <= 0) {
        } else {
            sb = new StringBuilder();
            sb.append("");
            sb.append(AppUtils.parseIntOrDefault(10, activity.edValue.getText().toString().trim()));
            // Stores the parsed integer rather than the raw text as the campaign total.
            this.result.total = sb.toString();
            String errorMessage = "";
            if (!activity.tvCoinConverted.getText().toString().equals(activity.getString(R.string.invalid_number)) && !TextUtils.isEmpty(activity.edValue.getText().toString().trim())) {
            } else {
                errorMessage = activity.getString(R.string.pls_input_valid_number);
            }
            // Each later check overwrites the message, so a coin shortfall wins over no network,
            // which in turn wins over an invalid number.
            if (!AppUtils.isNetworkAvailable(activity)) {
                errorMessage = activity.getString(R.string.no_internet);
            }
            // Cost is total times coinPerUnit: a total of 20 at 5 per unit needs 100 points, so a
            // balance of 80 fails. The stored balance must be numeric text, or parseDouble throws.
            if (Double.parseDouble(PrefUtils.getString("pref_user_point")) < Double.parseDouble(this.result.getTotal()) * activity.coinPerUnit) {
                errorMessage = activity.getString(R.string.not_enough_coin);
            }
            if (!TextUtils.isEmpty(errorMessage)) {
                activity.showToast(errorMessage);
                return;
            }
            AppUtils.hideKeyboard(activity);
            String userEmail = PrefUtils.getString("pref_user_email");
            sb = new StringBuilder();
            sb.append(System.currentTimeMillis());
            sb.append("");
            String millis = sb.toString();
            // The request carries the current time in millis and its signature from AppUtils.sign.
            String checksum = AppUtils.sign(millis);
            activity.showProgressDialog("");
            String videoId = result.videoId;
            CreateCampaignCallback callback = new CreateCampaignCallback(activity, result);
            HashMap map = ApiClient.defaultParams();
            map.put("millis", millis);
            map.put("checksum", checksum);
            map.put("type", result.getCampaignType());
            map.put("total", result.getTotal());
            map.put("thumbUrl", result.getThumb());
            map.put("userName", userEmail);
            map.put("sourceName", "");
            map.put("sourceId", result.getSourceId());
            if (!TextUtils.isEmpty(videoId)) {
                map.put("videoId", videoId);
            }
            map.put("country", S2Application.country);
            ApiClient.service.createCampaign(map).subscribe(new ApiObserver<>(callback));
        }
    }
}
