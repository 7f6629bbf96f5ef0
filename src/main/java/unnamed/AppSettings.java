/*
 * Holds the server's settings payload as public fields that Gson fills, alongside whatever
 * BaseResponse carries. Gson matches each field by the string in its SerializedName annotation,
 * not by the field name, so those strings alone tie the class to the payload. A key missing from
 * the JSON leaves its field at the Java default: null for objects, strings and the list, false for
 * addBonusCoin.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Settings response mapped by SerializedName. Most values, including coin amounts and timers, are
 * kept as strings and must be parsed where used.
 */
public final class AppSettings extends BaseResponse {

    /**
     * A nested object mapped as a whole; it is null when the payload has no weeklyRewarded key.
     */
    @SerializedName("weeklyRewarded") public WeeklyReward weeklyRewarded;
    /**
     * The JSON key is userInfor while the field is userInfo; the field can be renamed freely, but
     * the annotation string must stay exactly as the server sends it.
     */
    @SerializedName("userInfor") public UserInfo userInfo;
    @SerializedName("timer") public String timer;
    @SerializedName("todaySub") public String todaySub;
    @SerializedName("watchVideoAdsCoin") public String watchVideoAdsCoin;
    @SerializedName("coinCreateShortVid") public String coinCreateShortVid;
    @SerializedName("coinReceiveShortVid") public String coinReceiveShortVid;
    @SerializedName("timeWatchShortVid") public String timeWatchShortVid;
    @SerializedName("updateApp") public String updateApp;
    @SerializedName("isReferApp") public String isReferApp;
    @SerializedName("showAdsBefore") public String showAdsBefore;
    /**
     * This is the only boolean here. Every other toggle-like value, such as isReferApp or
     * updateApp, arrives as a string, and the caller has to compare or parse it.
     */
    @SerializedName("addBonusCoin") public boolean addBonusCoin;
    @SerializedName("accessToken") public String accessToken;
    @SerializedName("coinCreateCampaignSub") public String coinCreateCampaignSub;
    @SerializedName("coinCreateCampaignView") public String coinCreateCampaignView;
    @SerializedName("coinCreateCampaignViewOnly") public String coinCreateCampaignViewOnly;
    @SerializedName("coinReceiveCampaignSub") public String coinReceiveCampaignSub;
    @SerializedName("coinReceiveCampaignView") public String coinReceiveCampaignView;
    @SerializedName("coinReceiveCampaignViewOnly") public String coinReceiveCampaignViewOnly;
    @SerializedName("timeWatchVideo") public String timeWatchVideo;
    @SerializedName("timeWatchVideoOnly") public String timeWatchVideoOnly;
    @SerializedName("isCheckAutoClick") public String isCheckAutoClick;
    @SerializedName("coinCreateCampaignComment") public String coinCreateCampaignComment;
    @SerializedName("coinReceiveComment") public String coinReceiveComment;
    @SerializedName("dailyRewardCoin") public String dailyRewardCoin;
    @SerializedName("timeWatchVideoComment") public String timeWatchVideoComment;
    /**
     * Both campaign bounds are strings, so parse them before comparing: as strings, "100" sorts
     * before "20".
     */
    @SerializedName("campaignMax") public String campaignMax;
    @SerializedName("campaignMin") public String campaignMin;
    @SerializedName("timeWaitSub2") public String timeWaitSub2;
    @SerializedName("searchMode") public String searchMode;
    @SerializedName("boostQuota") public String boostQuota;
    @SerializedName("userTrial") public String userTrial;
    @SerializedName("checkCommentJS") public String checkCommentJS;
    @SerializedName("checkSubType") public String checkSubType;
    @SerializedName("checkLikeType") public String checkLikeType;
    @SerializedName("checkSecondMode") public String checkSecondMode;
    /**
     * This is the only list-valued field. Gson builds it from a JSON array, and it is null, not
     * empty, when the key is absent.
     */
    @SerializedName("apiKey") public List<String> apiKey;
    @SerializedName("maxClickAds") public String maxClickAds;
    /**
     * The annotation key is specialDiscoun, not specialDiscount, and it must stay as written for
     * Gson to fill this field.
     */
    @SerializedName("specialDiscoun") public String specialDiscount;
    @SerializedName("showAdAfter") public String showAdAfter;
    @SerializedName("getProfileJS") public String getProfileJS;
    @SerializedName("quickMode") public String quickMode;
    @SerializedName("enableViewMode") public String enableViewMode;
    @SerializedName("vipTimer") public String vipTimer;
    @SerializedName("vipAddOn") public String vipAddOn;
    @SerializedName("subByWebView") public String subByWebView;
    @SerializedName("quickModeComment") public String quickModeComment;
    @SerializedName("mustCheckComment") public String mustCheckComment;
    @SerializedName("checkVnAds") public String checkVnAds;
}
