/*
 * Gson fills one ranked channel's thumbnail, name and counts; the counts arrive as text and must
 * be parsed before any arithmetic.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One ranked channel with its subscribes and views this month.
 */
public class RewardRankItem {
    @SerializedName("thumbnailUrl")
    public String thumbnailUrl;
    @SerializedName("channelName")
    public String channelName;
    @SerializedName("subCount")
    public String subCount;
    @SerializedName("viewCount")
    public String viewCount;
}
