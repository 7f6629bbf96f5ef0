/*
 * Gson fills the reward claim answer; both fields come as text, so result holds the string "true"
 * and not a boolean.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of an earn screen's reward claim: result "true" when credited, and the user's new
 * coin balance.
 */
public class PointResponse extends BaseResponse {
    @SerializedName("result")
    public String result;
    @SerializedName("point")
    public String point;
}
