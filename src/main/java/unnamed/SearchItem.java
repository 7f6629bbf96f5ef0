/*
 * Gives the search list one row type, built either from a server result or from a stored history
 * row.
 */
package unnamed;

import dev.brasano.sub4subpaid.base_model.CampaignResult;
import dev.brasano.sub4subpaid.database.SearchHistory;

/**
 * One row of the search screen: a pasted link's result or a history row.
 */
public final class SearchItem {
    public String sourceId;
    public String campaignType;
    public String thumbUrl;
    public String title;

    /**
     * The result's thumbURL and sourceName become thumbUrl and title.
     */
    public SearchItem(CampaignResult result) {
        sourceId = result.sourceId;
        campaignType = result.campaignType;
        thumbUrl = result.thumbURL;
        title = result.sourceName;
    }

    /**
     * The history row's thumb and title fill the same fields, so the list treats both kinds of row
     * alike.
     */
    public SearchItem(SearchHistory history) {
        sourceId = history.sourceId;
        campaignType = history.campaignType;
        thumbUrl = history.thumb;
        title = history.title;
    }
}
