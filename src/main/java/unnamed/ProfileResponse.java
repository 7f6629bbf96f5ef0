/*
 * Wraps the profile figures under the answer's data key; data is null if that key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile.
 */
public class ProfileResponse extends BaseResponse {
    @SerializedName("data")
    public ProfileData data;
}
