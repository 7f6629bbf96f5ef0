/*
 * Opens CreateCpActivity for the tapped search row. It copies the row's source id and thumbnail
 * into a new CampaignResult, passes that as an intent extra and closes SearchActivity.
 */
package dev.brasano.sub4subpaid.my_account.newcampaign;

import android.content.Intent;
import android.view.View;

import dev.brasano.sub4subpaid.app_utils.AppConstant;
import dev.brasano.sub4subpaid.base_model.CampaignResult;

import unnamed.SearchItem;
import unnamed.SearchItemListener;

public final class SearchResultClickListener implements View.OnClickListener {
    public final SearchAdapter.ViewHolder holder;

    public SearchResultClickListener(SearchAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SearchItemListener listener = holder.getSearchAdapter().listener;
        int adapterPosition = holder.getAdapterPosition();
        SearchActivity activity = listener.activity;
        SearchItem searchItem = activity.adapter.items.get(adapterPosition);
        CampaignResult result = new CampaignResult();
        AppConstant.CampaignType campaignType = activity.campaignType;
        // With no campaign type chosen on the search screen, the campaign falls back to type "1".
        result.campaignType = campaignType == null ? "1" : campaignType.value;
        result.sourceId = searchItem.sourceId;
        // The source id also serves as the video id.
        result.videoId = searchItem.sourceId;
        result.thumbURL = searchItem.thumbUrl;
        result.toString();
        Intent intent = new Intent(activity, CreateCpActivity.class);
        intent.putExtra("intent_key_camp_info", result);
        activity.startActivity(intent);
        // Finishing removes the search screen from the back stack, so pressing back from the new
        // screen skips it.
        activity.finish();
    }
}
