package unnamed;

import android.content.DialogInterface;

import dev.brasano.sub4subpaid.earn_point.SubscribeActivityHolder;

/**
 * OK on the subscribe screen's "campaign unavailable" dialog (605): shows the next campaign.
 */
public final class CampaignErrorOkListener implements DialogInterface.OnClickListener {
    public final SubscribeActivityHolder holder;

    public CampaignErrorOkListener(SubscribeActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.activity.goNext();
    }
}
