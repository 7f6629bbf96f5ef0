package dev.brasano.sub4subpaid.earn_point;

import androidx.appcompat.app.AlertDialog;

import dev.brasano.sub4subpaid.EmptyDialogClickListener;
import dev.brasano.sub4subpaid.R;

import unnamed.ApiCallback;
import unnamed.BaseResponse;
import unnamed.RetryClickListener;

/**
 * The start reply of ViewShortVideoActivity.loadCampaign. On success the campaign is recorded as
 * started and the video opens; on error the server message shows, and for 605 its OK (which gets
 * this holder) moves on to the next video.
 */
public final class ViewShortVideoActivityHolder implements ApiCallback<BaseResponse> {
    public final ViewShortVideoActivity activity;

    public ViewShortVideoActivityHolder(ViewShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        // The id is recorded only on success, so after an error the next attempt calls
        // startView again.
        activity.loadedCampaignId = activity.campaignInfo.getCampagnId();
        activity.dismissProgressDialog();
        activity.startWatching();
    }

    @Override
    public final void onError(int error, String message) {
        activity.dismissProgressDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setMessage(message);
        // Only error code 605 gets a retry listener. Every other code just closes the
        // dialog.
        if (error == 605) {
            builder.setPositiveButton(R.string.str_ok, new RetryClickListener(this));
        } else {
            builder.setPositiveButton(R.string.str_ok, new EmptyDialogClickListener());
        }
        builder.create().show();
    }
}
