package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Every server answer carries a status code (200 = OK) and a message.
 */
public class BaseResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
}
