/*
 * Gson fills one rank position's coins for both rankings; both values are text.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The coins one rank position receives in the subscribe ranking and in the view ranking.
 */
public class RewardBonusItem {
    @SerializedName("subCount")
    public String subCount;
    @SerializedName("viewCount")
    public String viewCount;
}
