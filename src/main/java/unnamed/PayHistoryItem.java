/*
 * Gson maps one coin purchase from the history answer; both fields are kept as text.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One coin purchase: the coins credited and the time in epoch seconds.
 */
public class PayHistoryItem {
    @SerializedName("coin")
    public String coin;
    @SerializedName("timestamp")
    public String timestamp;
}
