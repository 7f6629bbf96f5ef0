/*
 * One campaign as Gson maps it from JSON: each field takes the key named in its annotation, and a
 * missing key leaves it null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One campaign as the server gives it.
 */
public class CampaignResponse {
    @SerializedName("campaignId") public String campaignId;
    @SerializedName("userId") public String userId;
    @SerializedName("userName") public String userName;
    @SerializedName("campaignType") public String campaignType;
    @SerializedName("sourceId") public String sourceId;
    @SerializedName("sourceName") public String sourceName;
    @SerializedName("thumb") public String thumb;
    /**
     * These are held as strings, so a count like total or progress has to be parsed before it is
     * compared or summed.
     */
    @SerializedName("total") public String total;
    @SerializedName("progress") public String progress;
    @SerializedName("timeCreate") public String timeCreate;
    @SerializedName("timeFinish") public String timeFinish;
    @SerializedName("videoId") public String videoId;
    @SerializedName("country") public String country;
}
