/*
 * Gson fills one past winner from the history answer. All values, the counts and coin amounts
 * included, arrive as text and are null when their key is missing.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One past winner: the channel, the coins it received and how many times it subscribed or viewed.
 */
public class RewardHistoryItem {
    @SerializedName("thumbnailUrl")
    public String thumbnailUrl;
    @SerializedName("subCoins")
    public String subCoins;
    @SerializedName("viewCoins")
    public String viewCoins;
    @SerializedName("channelName")
    public String channelName;
    @SerializedName("subscribedTimes")
    public String subscribedTimes;
    @SerializedName("viewedTimes")
    public String viewedTimes;
}
