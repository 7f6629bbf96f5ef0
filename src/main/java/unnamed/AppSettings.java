package unnamed;

import java.util.List;

/**
 * Settings response mapped by SerializedKey. Most values, including coin amounts and timers, are
 * kept as strings and must be parsed where used.
 */
public final class AppSettings extends BaseResponse {

    @SerializedKey("weeklyRewarded") public WeeklyReward weeklyRewarded;
    /**
     * The annotation key, not the field name, is matched, so "userInfor" must stay as written.
     */
    @SerializedKey("userInfor") public UserInfo userInfo;
    @SerializedKey("timer") public String timer;
    @SerializedKey("todaySub") public String todaySub;
    @SerializedKey("watchVideoAdsCoin") public String watchVideoAdsCoin;
    @SerializedKey("coinCreateShortVid") public String coinCreateShortVid;
    @SerializedKey("coinReceiveShortVid") public String coinReceiveShortVid;
    @SerializedKey("timeWatchShortVid") public String timeWatchShortVid;
    @SerializedKey("updateApp") public String updateApp;
    @SerializedKey("isReferApp") public String isReferApp;
    @SerializedKey("showAdsBefore") public String showAdsBefore;
    /**
     * addBonusCoin is the only boolean; the other scalar fields are strings.
     */
    @SerializedKey("addBonusCoin") public boolean addBonusCoin;
    @SerializedKey("accessToken") public String accessToken;
    @SerializedKey("coinCreateCampaignSub") public String coinCreateCampaignSub;
    @SerializedKey("coinCreateCampaignView") public String coinCreateCampaignView;
    @SerializedKey("coinCreateCampaignViewOnly") public String coinCreateCampaignViewOnly;
    @SerializedKey("coinReceiveCampaignSub") public String coinReceiveCampaignSub;
    @SerializedKey("coinReceiveCampaignView") public String coinReceiveCampaignView;
    @SerializedKey("coinReceiveCampaignViewOnly") public String coinReceiveCampaignViewOnly;
    @SerializedKey("timeWatchVideo") public String timeWatchVideo;
    @SerializedKey("timeWatchVideoOnly") public String timeWatchVideoOnly;
    @SerializedKey("isCheckAutoClick") public String isCheckAutoClick;
    @SerializedKey("coinCreateCampaignComment") public String coinCreateCampaignComment;
    @SerializedKey("coinReceiveComment") public String coinReceiveComment;
    @SerializedKey("dailyRewardCoin") public String dailyRewardCoin;
    @SerializedKey("timeWatchVideoComment") public String timeWatchVideoComment;
    @SerializedKey("campaignMax") public String campaignMax;
    @SerializedKey("campaignMin") public String campaignMin;
    @SerializedKey("timeWaitSub2") public String timeWaitSub2;
    @SerializedKey("searchMode") public String searchMode;
    @SerializedKey("boostQuota") public String boostQuota;
    @SerializedKey("userTrial") public String userTrial;
    @SerializedKey("checkCommentJS") public String checkCommentJS;
    @SerializedKey("checkSubType") public String checkSubType;
    @SerializedKey("checkLikeType") public String checkLikeType;
    @SerializedKey("checkSecondMode") public String checkSecondMode;
    /**
     * Read from a JSON array into a list of strings.
     */
    @SerializedKey("apiKey") public List<String> apiKey;
    @SerializedKey("maxClickAds") public String maxClickAds;
    /**
     * The key "specialDiscoun" is matched exactly as written, not by the field name.
     */
    @SerializedKey("specialDiscoun") public String specialDiscount;
    @SerializedKey("showAdAfter") public String showAdAfter;
    @SerializedKey("getProfileJS") public String getProfileJS;
    @SerializedKey("quickMode") public String quickMode;
    @SerializedKey("enableViewMode") public String enableViewMode;
    @SerializedKey("vipTimer") public String vipTimer;
    @SerializedKey("vipAddOn") public String vipAddOn;
    @SerializedKey("subByWebView") public String subByWebView;
    @SerializedKey("quickModeComment") public String quickModeComment;
    @SerializedKey("mustCheckComment") public String mustCheckComment;
    @SerializedKey("checkVnAds") public String checkVnAds;
}
