/*
 * Gson fills in the purchase list and the cursor; either field is null if the answer omits its
 * key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the user's coin purchases, newest first; lastIndex is the cursor of the next page
 * ("-1" after the last one).
 */
public class PayHistoryResponse extends BaseResponse {
    @SerializedName("items")
    public List<PayHistoryItem> items;
    @SerializedName("lastIndex")
    public String lastIndex;
}
