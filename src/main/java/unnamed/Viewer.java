/*
 * Gson maps each JSON key named in @SerializedName onto the matching public field. All four fields
 * stay strings, including the epoch-seconds time and the flag.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One user who did a campaign's action: email, when (epoch seconds), VIP flag ("1") and avatar.
 */
public final class Viewer {
    @SerializedName("email")
    public String email;

    @SerializedName("viewedAt")
    public String viewedAt;

    @SerializedName("vipFlag")
    public String vipFlag;

    @SerializedName("thumbUrl")
    public String thumbUrl;
}
