package unnamed;

import android.content.DialogInterface;

import dev.brasano.sub4subpaid.earn_point.SubscribeActivity;

/**
 * OK on the subscribe screen's "campaign mode changed" dialog (607, after BaseActivity switched
 * the quick mode): goes on with the next campaign in the new mode.
 */
public final class ChangingCampaignOkListener implements DialogInterface.OnClickListener {
    public final SubscribeActivity activity;

    public ChangingCampaignOkListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.goNext();
    }
}
