/*
 * Carries the list of winners; items stays null when the answer has no items key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The past reward winners.
 */
public class RewardHistoryResponse extends BaseResponse {
    @SerializedName("items")
    public List<RewardHistoryItem> items;
}
