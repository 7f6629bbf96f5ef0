/*
 * Gson model for a viewers page: the viewer list and lastViewerId, on top of the fields
 * BaseResponse declares.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ViewersResponse extends BaseResponse {
    @SerializedName("lastViewerId")
    public String lastViewerId;

    @SerializedName("viewers")
    public List<Viewer> viewers;
}
