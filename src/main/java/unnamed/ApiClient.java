/*
 * Builds one Retrofit service over a shared OkHttp client and wraps backend calls in static
 * helpers that screens call with an ApiCallback. Each helper builds a form-field map, usually
 * starting from defaultParams, sends it with enqueue, and hands the result to an ApiObserver,
 * which turns it into onSuccess or onError on the main thread. The campaign start and claim
 * helpers go through campaignTaskParams, which overwrites the default time, signature and email
 * with the caller's values. The purchase helpers go through purchaseParams. The static fields are
 * built when the class is first used, so S2Application.appContext must already be set by then.
 */
package unnamed;

import java.util.HashMap;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one client of the app's backend, whose address is the string resource api_base_url, and the
 * request helpers of the screens.
 */
public final class ApiClient {
    /**
     * Every call of service uses this one client, so its connections and threads are reused.
     */
    public static final OkHttpClient httpClient = new OkHttpClient();

    /**
     * Built once, when the class loads. The Gson converter parses the JSON answers into the
     * response types. The RxJava2 adapter lets ApiService methods return Observable, which is
     * subscribed on the io scheduler, while the Call methods are sent with enqueue.
     */
    public static final ApiService service = new Retrofit.Builder()
            .baseUrl(S2Application.appContext.getString(R.string.api_base_url))
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(ApiService.class);

    /**
     * The parameters of every signed request: the user's email, the time and its signature.
     */
    public static HashMap<String, String> defaultParams() {
        // Each call gets a fresh map, so a caller can add or overwrite fields without affecting
        // other requests.
        HashMap<String, String> params = new HashMap<>();
        // The same string goes into both timestamp and sign, so the signature always belongs to
        // the time that is sent.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The email is read from preferences at call time, so a change to the stored email takes
        // effect on the next request.
        params.put("email", PrefUtils.getString("pref_user_email"));
        params.put("timestamp", timestamp);
        params.put("sign", AppUtils.sign(timestamp));
        return params;
    }

    /** Starts the watch of a view-only or short-video campaign. */
    public static void startView(String checksum, String millis, String channelId, String quickMode, String email,
                                 String thumbUrl, String campaignId, String token, ApiCallback callback) {
        // Sends the same field set as the other campaign helpers; only the endpoint differs, and
        // the answer is a plain BaseResponse.
        service.startView(campaignTaskParams(checksum, millis, channelId, quickMode, email, thumbUrl, campaignId, token))
                .enqueue(new ApiObserver<>(callback));
    }

    /** Starts the watch of a view-and-like campaign. */
    public static void submitLike(String checksum, String millis, String channelId, String quickMode, String email,
                                  String thumbUrl, String campaignId, String token, ApiCallback callback) {
        service.submitLike(campaignTaskParams(checksum, millis, channelId, quickMode, email, thumbUrl, campaignId, token))
                .enqueue(new ApiObserver<>(callback));
    }

    /** Starts a comment campaign. */
    public static void startComment(String checksum, String millis, String channelId, String quickMode, String email,
                                    String thumbUrl, String campaignId, String token, ApiCallback callback) {
        service.startComment(campaignTaskParams(checksum, millis, channelId, quickMode, email, thumbUrl, campaignId, token))
                .enqueue(new ApiObserver<>(callback));
    }

    /** Claims the reward of a watched view-only or view-and-like campaign. */
    public static void submitView(String channelId, String quickMode, String millis, String checksum, String campaignId,
                                  String email, String thumbUrl, String token, ApiCallback callback) {
        // The argument order here differs from the start helpers: the claim helpers take
        // channelId, quickMode, millis and checksum first. Both orders end up in the same fields
        // through campaignTaskParams.
        service.submitView(campaignTaskParams(checksum, millis, channelId, quickMode, email, thumbUrl, campaignId, token))
                .enqueue(new ApiObserver<>(callback));
    }

    /** Claims the reward of a watched short video. */
    public static void claimReward(String channelId, String quickMode, String millis, String checksum, String campaignId,
                                   String email, String thumbUrl, String token, ApiCallback callback) {
        service.claimShortVideoReward(campaignTaskParams(checksum, millis, channelId, quickMode, email, thumbUrl, campaignId, token))
                .enqueue(new ApiObserver<>(callback));
    }

    /** Claims the reward of a posted comment. */
    public static void completeComment(String channelId, String quickMode, String millis, String checksum, String campaignId,
                                       String email, String thumbUrl, String token, ApiCallback callback) {
        service.completeComment(campaignTaskParams(checksum, millis, channelId, quickMode, email, thumbUrl, campaignId, token))
                .enqueue(new ApiObserver<>(callback));
    }

    /** The fields of an earn screen's start or claim call; the caller's time and signature are sent. */
    private static HashMap<String, String> campaignTaskParams(String checksum, String millis, String channelId, String quickMode,
                                                              String email, String thumbUrl, String campaignId, String token) {
        // Every key that defaultParams sets is overwritten below, so the request carries the
        // caller's time, signature and email, and the signature made in defaultParams is not sent.
        HashMap<String, String> params = defaultParams();
        // The caller's millis and checksum replace the pair made by defaultParams and are sent as
        // given, without being recomputed here.
        params.put("timestamp", millis);
        params.put("sign", checksum);
        params.put("email", email);
        params.put("channelId", channelId);
        params.put("quickMode", quickMode);
        params.put("thumbUrl", thumbUrl);
        params.put("campaignId", campaignId);
        // The start and claim helpers pass a token here; the subscribe helpers pass their
        // subscribeMode, so that value is sent under the field name token.
        params.put("token", token);
        return params;
    }

    /** A page of the user's own campaigns after the cursor ("-1": the first page). */
    public static void getMyCampaigns(String lastCampaignId, ApiCallback<CampaignListResponse> callback) {
        HashMap<String, String> params = defaultParams();
        // lastCampaignId is the paging cursor: pass the id of the last campaign already shown to
        // get the next page.
        params.put("lastCampaignId", lastCampaignId);
        service.getMyCampaigns(params).enqueue(new ApiObserver<>(callback));
    }

    /** Starts a subscribe campaign in quick mode. */
    public static void startQuickSubscribe(String checksum, String millis, String channelId, String quickMode, String email,
                                           String thumbUrl, String campaignId, String subscribeMode, ApiCallback callback) {
        service.startQuickSubscribe(campaignTaskParams(checksum, millis, channelId, quickMode, email, thumbUrl, campaignId, subscribeMode))
                .enqueue(new ApiObserver<>(callback));
    }

    /** Reports a finished subscribe and claims its coins. */
    public static void completeSubscribe(String channelId, String quickMode, String millis, String checksum, String campaignId,
                                         String email, String thumbUrl, String subscribeMode, ApiCallback callback) {
        service.completeSubscribe(campaignTaskParams(checksum, millis, channelId, quickMode, email, thumbUrl, campaignId, subscribeMode))
                .enqueue(new ApiObserver<>(callback));
    }

    /**
     * Has the server verify a store purchase (verifyPurchase) and grant what it buys; answers the
     * user's coin balance.
     */
    public static void verifyPurchase(String email, PurchaseInfo purchase, ApiCallback<UserPointResponse> callback) {
        // Sends the purchase fields with no itemId; the overload below adds one.
        service.verifyPurchase(purchaseParams(email, purchase)).enqueue(new ApiObserver<>(callback));
    }

    /** The coin packages on sale, with their special offer. */
    public static void loadCoinPackages(ApiCallback<CoinPackageListResponse> callback) {
        // Needs only the signed defaults, and the answer is parsed as CoinPackageListResponse.
        service.getCoinPackages(defaultParams()).enqueue(new ApiObserver<>(callback));
    }

    /** verifyPurchase of a coin package: the purchase and the package's item id. */
    public static void verifyPurchase(String email, String itemId, PurchaseInfo purchase, ApiCallback<UserPointResponse> callback) {
        HashMap<String, String> params = purchaseParams(email, purchase);
        // itemId is the only field this overload adds, and the request goes to the same
        // verifyPurchase endpoint.
        params.put("itemId", itemId);
        service.verifyPurchase(params).enqueue(new ApiObserver<>(callback));
    }

    /** The fields of verifyPurchase: the user and the store's purchase. */
    private static HashMap<String, String> purchaseParams(String email, PurchaseInfo purchase) {
        // The email passed in replaces the stored one that defaultParams put in, so the purchase
        // is reported for the caller's email.
        HashMap<String, String> params = defaultParams();
        params.put("email", email);
        // Each PurchaseInfo field is put as is; sku is sent under the name productId.
        params.put("packageName", purchase.packageName);
        params.put("productId", purchase.sku);
        params.put("purchaseToken", purchase.purchaseToken);
        params.put("orderId", purchase.orderId);
        params.put("purchaseTime", purchase.purchaseTime);
        params.put("signature", purchase.signature);
        params.put("developerPayload", purchase.developerPayload);
        return params;
    }
}
