/*
 * Handles the server's success reply to the view screen's start request, updating ViewActivity's
 * state and passing it from the request's progress dialog to playback.
 */
package unnamed;

import dev.brasano.sub4subpaid.earn_point.ViewActivity;

/**
 * The start reply of the view screen's Play: the campaign is recorded as started (so a rewatch
 * skips this call) and the video opens. An error shows the server message (WatchStartCallback).
 */
public final class ViewStartCallback extends WatchStartCallback<ViewActivity> {
    public ViewStartCallback(ViewActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.viewedCampaignId = activity.campaignInfo.getCampaignId();
        // The progress dialog is dismissed before startWatching, so it does not outlive the
        // request.
        activity.dismissProgressDialog();
        activity.startWatching();
    }
}
