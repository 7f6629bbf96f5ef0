/*
 * Holds app-wide state in static fields that any class reads and writes directly. onCreate sets
 * the context, fills the country-to-flag map, and restores the saved country and app token from
 * PrefUtils. The settings fields keep their string defaults until other code overwrites them. The
 * YouTube account is not cached in a field: each loadYoutubeUser call reads and parses the stored
 * JSON again, and saveYoutubeUser writes it back, so the two share only the "pref_youtube_user"
 * preference.
 */
package dev.brasano.sub4subpaid;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.PrefUtils;
import unnamed.YoutubeUser;

/**
 * The application. Holds the app-wide values: the context, the country code to flag map, and the
 * settings that login stores (LoginActivity.saveUserData). Every String has a non-null default.
 */
public class S2Application extends Application {
    /**
     * Set in onCreate to the application object itself, so it outlives every activity; it stays
     * null until onCreate has run.
     */
    public static Context appContext;

    /** Upper-case country code to flag emoji, from the country arrays. */
    public static Map<String, String> countryEmojis = new HashMap<>();
    /** The user's chosen country code; "" until one is chosen. */
    public static String country = "";
    public static boolean isReady;
    public static boolean isLoggedOut;

    public static String vipFlag = "0";
    public static String enableViewMode = "0";
    /** "1" turns on the auto-clicker check. */
    public static String checkAutoClick = "0";
    public static int adCounter;
    public static String appToken = "";

    public static String campaignMin = "1";
    public static String campaignMax = "1000";
    public static String timeWatchVideo = "30";
    public static String viewDuration = "60";
    /**
     * The only empty default among these numeric-looking settings, so any code that parses it as a
     * number needs its own fallback.
     */
    public static String minWatchSeconds = "";
    public static String timeWaitSub = "60";
    public static String subscribeMode = "0";
    public static String subscribeModeDuration = "60";
    public static String todaySub = "50";
    public static String checkSubLike = "3";
    public static String checkLike = "0";
    public static String checkSubSecondMode = "1";
    public static boolean useWebViewSubscribe;
    public static String saveCoinPercent = "0";
    /** The VIP bonus percent. */
    public static String vipAddOn = "0";
    public static String coinReceiveShortVid = "0";
    /** The coin price of one comment. */
    public static String coinCreateCampaignComment = "10";
    /** The coin price of one short-video view. */
    public static String coinCreateShortVid = "10";
    /** showAdAfter: how often an interstitial is shown. */
    public static String interstitialConfig = "0";

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // The two arrays are read in parallel, pairing code i with emoji i, so the emoji array
        // must be at least as long as the code array or the loop throws
        // ArrayIndexOutOfBoundsException.
        String[] codes = getResources().getStringArray(R.array.country_code_arrays);
        String[] emojis = getResources().getStringArray(R.array.country_emoji_arrays);
        // Starts at index 1, so the first entry of each array never enters the map.
        for (int i = 1; i < codes.length; i++) {
            // Keys are upper-cased with Locale.ROOT, as CommentActivity does with a campaign's
            // country before its lookup, so both sides match whatever case the array uses; for
            // example "vn" is stored as "VN".
            countryEmojis.put(codes[i].toUpperCase(Locale.ROOT), emojis[i]);
        }
        country = PrefUtils.getString("pref_country");
        appToken = PrefUtils.getString("pref_app_token");
    }

    /** The YouTube account signed in through the WebView, or null. */
    public static YoutubeUser loadYoutubeUser() {
        String json = PrefUtils.getString("pref_youtube_user");
        // Empty JSON means no account; otherwise Gson builds a new YoutubeUser on every call, so
        // repeated calls parse the preference each time.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, YoutubeUser.class);
    }

    public static void saveYoutubeUser(YoutubeUser user) {
        // Null is stored as "", which loadYoutubeUser reads back as null, so saving null clears
        // the account.
        PrefUtils.putString("pref_youtube_user", user == null ? "" : new Gson().toJson(user));
    }
}
