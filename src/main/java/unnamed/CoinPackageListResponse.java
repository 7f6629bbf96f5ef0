package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The coin packages on sale, each with its special offer if one runs.
 */
public class CoinPackageListResponse extends BaseResponse {
    @SerializedName("coinPackages")
    public List<CoinPackage> coinPackages;
}
