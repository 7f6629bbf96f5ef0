package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One coin package: its store product (sku), its coins (origin + bonus = total) and, while a
 * special offer runs, the offer's coins and its remaining seconds ("" when there is no offer).
 */
public class CoinPackage {
    @SerializedName("itemId")
    public String itemId;
    @SerializedName("sku")
    public String sku;
    @SerializedName("totalCoin")
    public String totalCoin;
    @SerializedName("originCoin")
    public String originCoin;
    @SerializedName("bonusCoin")
    public String bonusCoin;
    @SerializedName("specialDuration")
    public String specialDuration;
    @SerializedName("specialCoin")
    public String specialCoin;
}
