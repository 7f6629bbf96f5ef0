/*
 * Declares the backend endpoints for Retrofit, plus two static helpers that build and send login
 * and claimReward. Methods that return Call are sent with enqueue. Methods that return Observable
 * send nothing until they are subscribed, and then run on the io scheduler set in ApiClient. Every
 * request is form-encoded from a field map, so the map keys become the field names and must match
 * what the server reads.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's calls: each is a form POST to its name, answered with JSON.
 */
public interface ApiService {
    /**
     * Each path is relative to the base URL, so login posts to api_base_url followed by login;
     * Retrofit requires that base to end with a slash.
     */
    @FormUrlEncoded
    @POST("login")
    Call<AppSettings> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("restoreSession")
    Call<AppSettings> restoreSession(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("reportLogin")
    Call<AppSettings> reportLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("claimReward")
    Call<UserPointResponse> claimReward(@FieldMap Map<String, String> params);

    /**
     * login builds its own map instead of using defaultParams: it sends millis and checksum
     * instead of timestamp and sign, and the caller supplies both.
     */
    static void login(String email, String thumbUrl, String millis, String checksum, ApiCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("thumbUrl", thumbUrl);
        params.put("millis", millis);
        params.put("checksum", checksum);
        // Goes through ApiClient.service, so calling this helper first loads ApiClient and builds
        // the Retrofit service.
        ApiClient.service.login(params).enqueue(new ApiObserver<>(callback));
    }

    static void claimReward(ApiCallback callback) {
        // claimReward needs only the signed defaults: the stored email, the time and its
        // signature.
        ApiClient.service.claimReward(ApiClient.defaultParams()).enqueue(new ApiObserver<>(callback));
    }

    // The earn screens' campaign lists, one call per kind (view, view and like, short video,
    // comment), and the start and claim of each campaign they show.
    @FormUrlEncoded
    @POST("getViewCampaigns")
    Call<CampaignListResponse> getViewCampaigns(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("fetchCampaigns")
    Call<CampaignListResponse> fetchCampaigns(@FieldMap Map<String, String> params);

    /**
     * Unlike the other list calls, this one returns Observable, so nothing is fetched until it is
     * subscribed; its answer then arrives through an Observer's onNext, as in ApiObserver.
     */
    @FormUrlEncoded
    @POST("getShortVideoCampaigns")
    Observable<CampaignListResponse> getShortVideoCampaigns(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getCommentCampaigns")
    Call<CampaignListResponse> getCommentCampaigns(@FieldMap Map<String, String> params);

    /**
     * The start calls answer a plain BaseResponse that carries only a status; the claim calls
     * below answer PointResponse.
     */
    @FormUrlEncoded
    @POST("startView")
    Call<BaseResponse> startView(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("submitLike")
    Call<BaseResponse> submitLike(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("startComment")
    Call<BaseResponse> startComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("submitView")
    Call<PointResponse> submitView(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("claimShortVideoReward")
    Call<PointResponse> claimShortVideoReward(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("completeComment")
    Call<PointResponse> completeComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getMyCampaigns")
    Call<CampaignListResponse> getMyCampaigns(@FieldMap Map<String, String> params);

    /**
     * deleteCampaign, getViewers and createCampaign return Observable, while reportViewer returns
     * a Call.
     */
    @FormUrlEncoded
    @POST("deleteCampaign")
    Observable<BaseResponse> deleteCampaign(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getViewers")
    Observable<ViewersResponse> getViewers(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("reportViewer")
    Call<BaseResponse> reportViewer(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("createCampaign")
    Observable<UserPointResponse> createCampaign(@FieldMap Map<String, String> params);

    // The subscribe screen: its campaign list, the quick-mode start and the completed subscribe.
    @FormUrlEncoded
    @POST("getCampaigns")
    Call<CampaignListResponse> getCampaigns(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("startQuickSubscribe")
    Call<BaseResponse> startQuickSubscribe(@FieldMap Map<String, String> params);

    /**
     * The completed subscribe answers SubscribeResponse instead of the PointResponse of the other
     * claims.
     */
    @FormUrlEncoded
    @POST("completeSubscribe")
    Call<SubscribeResponse> completeSubscribe(@FieldMap Map<String, String> params);

    // A store purchase to verify: Home's VIP subscription, the coin packages.
    @FormUrlEncoded
    @POST("verifyPurchase")
    Call<UserPointResponse> verifyPurchase(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getCoinPackages")
    Call<CoinPackageListResponse> getCoinPackages(@FieldMap Map<String, String> params);

    /**
     * The profile, pay-history and reward calls all return Observable and send whatever field map
     * the caller builds.
     */
    @FormUrlEncoded
    @POST("getProfile")
    Observable<ProfileResponse> getProfile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getPayHistory")
    Observable<PayHistoryResponse> getPayHistory(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getRewardRank")
    Observable<RewardRankResponse> getRewardRank(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getRewardHistory")
    Observable<RewardHistoryResponse> getRewardHistory(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getRewardBonus")
    Observable<RewardBonusResponse> getRewardBonus(@FieldMap Map<String, String> params);
}
