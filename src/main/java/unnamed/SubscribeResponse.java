/*
 * Gson maps the JSON keys status, subCount and point onto these fields. All three are kept as
 * strings, so callers parse the numbers.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a completed subscribe: status "true" when it was credited, the user's new coin
 * balance and the subscribes left today.
 */
public class SubscribeResponse extends BaseResponse {
    @SerializedName("status") public String status;
    @SerializedName("subCount") public String subCount;
    @SerializedName("point") public String point;
}
