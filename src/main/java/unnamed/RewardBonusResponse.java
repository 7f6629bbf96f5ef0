/*
 * Carries the bonus list; items is null when the answer has no items key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reward of each rank position, best first.
 */
public class RewardBonusResponse extends BaseResponse {
    @SerializedName("items")
    public List<RewardBonusItem> items;
}
