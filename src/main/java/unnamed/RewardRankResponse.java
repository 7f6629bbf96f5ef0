/*
 * Gson fills the ranking list and the days left, the days as text; either field is null when its
 * key is missing.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This month's ranking and the days left until its rewards are given.
 */
public class RewardRankResponse extends BaseResponse {
    @SerializedName("items")
    public List<RewardRankItem> items;
    @SerializedName("daysToNextReward")
    public String daysToNextReward;
}
