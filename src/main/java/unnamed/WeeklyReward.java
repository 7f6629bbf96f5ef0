/*
 * Gson fills these fields from the JSON keys named in @SerializedName; status arrives as a number,
 * while rank and coin arrive as strings.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The subscriber-rank reward of the week: status 1 means one is waiting.
 */
public final class WeeklyReward {
    @SerializedName("status") public int status;
    @SerializedName("rank") public String rank;
    @SerializedName("coin") public String coin;
}
