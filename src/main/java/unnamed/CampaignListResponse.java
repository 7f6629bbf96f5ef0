package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of campaigns and the cursor of the next page (the id of the page's last campaign; "-1"
 * after the last page of the user's own campaigns).
 */
public class CampaignListResponse extends BaseResponse {
    @SerializedName("campaigns") public List<CampaignResponse> campaigns;
    @SerializedName("lastCampaignId") public String lastCampaignId;
}
