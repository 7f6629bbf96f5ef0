/*
 * Gson target for the user object in the login answer. Every field is stored as a string under the
 * JSON key shown, including numbers, times and flags.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, as the login answer gives it.
 */
public final class UserInfo {
    @SerializedName("id") public String id;
    @SerializedName("email") public String email;
    @SerializedName("point") public String point;
    /** Epoch seconds. */
    @SerializedName("joinAt") public String joinAt;
    @SerializedName("isUpdated") public String isUpdated;
    /** "0" or absent: not blocked. */
    @SerializedName("blockStatus") public String blockStatus;
    @SerializedName("vipFlag") public String vipFlag;
}
