/*
 * Routes the positive button of an alert dialog back to the activity that opened it, using the
 * integer kind chosen at construction. Kind 0 hides the play controls of a CommentActivity and
 * fetches its next video from its saved cursor. Any other kind dismisses the dialog and calls
 * loadCampaign on a ViewShortVideoActivity. The host is cast to the matching class, so passing a
 * host of another class throws ClassCastException.
 */
package dev.brasano.sub4subpaid.earn_point;

import android.content.DialogInterface;
import android.view.View;

import unnamed.BaseActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int kind;
    public final BaseActivity host;

    public DialogClickHandler(BaseActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                CommentActivity activity = (CommentActivity) this.host;
                activity.btnGoto.setVisibility(View.GONE);
                activity.ivPlay.setVisibility(View.GONE);
                activity.fetchVideo(activity.lastCampaignId, activity.orderBy);
                break;
            default:
                dialogInterface.dismiss();
                ((ViewShortVideoActivity) host).loadCampaign();
                break;
        }
    }

}
