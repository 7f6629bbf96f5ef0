package unnamed;

import dev.brasano.sub4subpaid.base_model.CampaignInfo;

/**
 * What a campaign list screen does with its rows: open one, or ask to delete one.
 */
public interface CampaignAdapterListener {
    void onItemClick(int position);

    void onDeleteRequested(int position, CampaignInfo item);
}
