/*
 * Gson fills the profile figures by the keys shown. Every number arrives as a string, so any
 * reader must parse it before use. A field stays null when its key is missing from the answer. The
 * two campaign pairs split the counts by campaign kind, and the all-time totals sit apart from the
 * monthly figures.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The profile's figures, all as text: the join time in epoch seconds, this month's subscribes and
 * views with their ranks, the coins, the campaigns (subscribe and video ones) done and not done,
 * and the all-time subscribes and views.
 */
public class ProfileData {
    @SerializedName("channelName")
    public String channelName;
    @SerializedName("jointTimestamp")
    public String jointTimestamp;
    @SerializedName("email")
    public String email;
    @SerializedName("subThisMonth")
    public String subThisMonth;
    @SerializedName("rankSubThisMonth")
    public String rankSubThisMonth;
    @SerializedName("viewThisMonth")
    public String viewThisMonth;
    @SerializedName("rankViewThisMonth")
    public String rankViewThisMonth;
    @SerializedName("coin")
    public String coin;
    /**
     * The First and Second keys in the done and not-done pairs must match by campaign kind, or the
     * subscribe and video counts would be mixed.
     */
    @SerializedName("completedCampaignsFirst")
    public String completedCampaignsFirst;
    @SerializedName("completedCampaignsSecond")
    public String completedCampaignsSecond;
    @SerializedName("incompleteCampaignsFirst")
    public String incompleteCampaignsFirst;
    @SerializedName("incompleteCampaignsSecond")
    public String incompleteCampaignsSecond;
    @SerializedName("totalSubs")
    public String totalSubs;
    @SerializedName("totalViews")
    public String totalViews;
}
