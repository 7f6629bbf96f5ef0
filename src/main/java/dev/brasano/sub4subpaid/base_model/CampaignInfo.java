/*
 * Read-only, serializable view of one campaign, exposing its fields as strings plus an integer
 * view type; CampaignResult implements it by returning stored fields.
 */
package dev.brasano.sub4subpaid.base_model;

import java.io.Serializable;

public interface CampaignInfo extends Serializable {

    String getCampaignId();

    String getCampaignType();

    String getCountry();

    String getProgress();

    int getItemViewType();

    String getSourceId();

    String getSourceName();

    String getThumb();

    String getTimeCreate();

    String getTimeFinish();

    String getTotal();

    String getUserId();

    String getUserName();

    String getVideoId();
}
