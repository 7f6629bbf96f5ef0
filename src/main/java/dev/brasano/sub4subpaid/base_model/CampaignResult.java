/*
 * Mutable campaign record behind the CampaignInfo interface. It can be filled in four ways: from
 * explicit values, from fixed sample values, by copying a CampaignResponse, or from just a video
 * id and thumbnail. Its getters return the public fields as they are, so any field a constructor
 * does not set reads back as null.
 */
package dev.brasano.sub4subpaid.base_model;

import unnamed.CampaignResponse;

public class CampaignResult implements CampaignInfo{
    public String userName;
    public String campaignType;
    public String sourceId;
    public String sourceName;
    public String thumbURL;
    public String country;
    public String total;
    public String progress;
    public String timeCreate;
    public String timeFinish;
    public String userId;
    public String campaignId;
    public String videoId;


    /**
     * Sets eleven fields in the order of the parameters. Country and videoId are not parameters,
     * so they stay null.
     */
    public CampaignResult(String campaignId, String userId, String userName, String campaignType, String sourceId, String sourceName, String thumbURL, String total, String progress, String timeCreate, String timeFinish) {
        this.campaignId = campaignId;
        this.userId = userId;
        this.userName = userName;
        this.campaignType = campaignType;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.thumbURL = thumbURL;
        this.total = total;
        this.progress = progress;
        this.timeCreate = timeCreate;
        this.timeFinish = timeFinish;
    }

    /**
     * Fills every field except country and videoId with fixed sample values, so an instance exists
     * without any response data.
     */
    public CampaignResult() {
        campaignId = "aDISDSI";
        userId = "1";
        userName = "sampleuser";
        campaignType = "channel";
        sourceId = "3DSKF359DFJ";
        sourceName = "Harry Harry Harry Harry Harry Harry Harry Harry Harry Harry Harry Harry Harry Harry Harry";
        thumbURL = "https://yt3.ggpht.com/-qf7s8ZjICks/AAAAAAAAAAI/AAAAAAAAAAA/bMbo8eQn0_k/s100-c-k-no-mo-rj-c0xffffff/photo.jpg";
        total = "10";
        progress = "8";
        timeCreate = "12-1-2018";
        timeFinish = "14-1-2018";
    }

    /**
     * Copies every field of the response, including country and videoId, so this is the only
     * constructor that sets all thirteen. The response's thumb becomes thumbURL.
     */
    public CampaignResult(CampaignResponse response) {
        this.userName = response.userName;
        this.campaignType = response.campaignType;
        this.sourceId = response.sourceId;
        this.sourceName = response.sourceName;
        this.thumbURL = response.thumb;
        this.total = response.total;
        this.progress = response.progress;
        this.timeCreate = response.timeCreate;
        this.timeFinish = response.timeFinish;
        this.userId = response.userId;
        this.campaignId = response.campaignId;
        this.videoId = response.videoId;
        this.country = response.country;
    }

    /**
     * Puts the same video id into both videoId and sourceId, so getSourceId and getVideoId agree.
     * All other fields stay null.
     */
    public CampaignResult(String videoId, String thumb) {
        this.videoId = videoId;
        this.sourceId = videoId;
        this.thumbURL = thumb;
    }

    @Override
    public String getCampaignId() {
        return campaignId;
    }

    @Override
    public String getCampaignType() {
        return campaignType;
    }

    @Override
    public String getCountry() {
        return country;
    }

    /**
     * Returns 0 for every instance, whatever its fields hold, so every CampaignResult reports the
     * same item view type.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public String getProgress() {
        return progress;
    }

    @Override
    public String getSourceId() {
        return sourceId;
    }

    @Override
    public String getSourceName() {
        return sourceName;
    }

    @Override
    public String getThumb() {
        return thumbURL;
    }

    @Override
    public String getTimeCreate() {
        return timeCreate;
    }

    @Override
    public String getTimeFinish() {
        return timeFinish;
    }

    @Override
    public String getTotal() {
        return total;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getVideoId() {
        return videoId;
    }

    /**
     * The only setter. The other fields change only through direct assignment, since they are
     * public.
     */
    public void setCampaignType(String campaignType) {
        this.campaignType = campaignType;
    }

    /**
     * Lists twelve of the fields in declaration order. Country is not included, and null fields
     * print as the text null inside quotes.
     */
    @Override
    public String toString() {
        return "CampaignResult{" +
                "userName='" + userName + '\'' +
                ", campaignType='" + campaignType + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", thumbURL='" + thumbURL + '\'' +
                ", total='" + total + '\'' +
                ", progress='" + progress + '\'' +
                ", timeCreate='" + timeCreate + '\'' +
                ", timeFinish='" + timeFinish + '\'' +
                ", userId='" + userId + '\'' +
                ", campaignId='" + campaignId + '\'' +
                ", videoId='" + videoId + '\'' +
                '}';
    }
}
