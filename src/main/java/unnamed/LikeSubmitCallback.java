package unnamed;

import dev.brasano.sub4subpaid.earn_point.ViewLikeActivity;

/**
 * The start reply of the view-and-like screen's Go: the campaign is recorded as started (so a
 * rewatch skips this call, and a like retry of an earlier campaign no longer applies) and the video
 * opens. An error shows the server message (WatchStartCallback).
 */
public final class LikeSubmitCallback extends WatchStartCallback<ViewLikeActivity> {
    public LikeSubmitCallback(ViewLikeActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.currentCampaignId = activity.campaignInfo.getCampaignId();
        activity.rewardPending = false;
        activity.dismissProgressDialog();
        activity.startWatching();
    }
}
