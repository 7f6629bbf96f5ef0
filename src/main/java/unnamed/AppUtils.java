/*
 * Static helpers for the screens with one piece of shared state: interstitialCalls, which is
 * static, so ad pacing counts calls across the whole app, not per screen. sign feeds
 * ApiClient.defaultParams, and parseIntOrDefault also reads the ad-pacing setting.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.my_account.CancelDialogListener;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import dev.brasano.sub4subpaid.base_model.CampaignInfo;
import dev.brasano.sub4subpaid.base_model.CampaignResult;

/**
 * The app's small helpers.
 */
public final class AppUtils {
    /**
     * The signature of a signed-in user's request: the lowercase hex MD5 of the timestamp followed
     * by the stored app token. The server recomputes it from the user's token.
     */
    public static String sign(String timestamp) {
        try {
            // MD5 is an algorithm every Java platform must provide, so the catch is not expected
            // to run; it rethrows unchecked rather than return an unsigned value.
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((timestamp + PrefUtils.getString("pref_app_token")).getBytes());
            // BigInteger with signum 1 reads the 16 digest bytes as a positive number, and %032x
            // pads it with leading zeros, so a digest that starts with byte 0x0a still gives 32
            // hex characters beginning with 0a.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The campaigns of a server answer as the screens' campaign items.
     */
    public static ArrayList<CampaignInfo> parseCampaigns(List<CampaignResponse> campaigns) {
        ArrayList<CampaignInfo> items = new ArrayList<>();
        // Makes one CampaignResult per answer entry, in the same order; an empty list gives an
        // empty result, while a null list throws.
        for (CampaignResponse campaign : campaigns) items.add(new CampaignResult(campaign));
        return items;
    }

    /**
     * The decimal integer in the text, or the default when the text is null, empty or not a number.
     */
    public static int parseIntOrDefault(int defaultValue, String text) {
        if (text == null) return defaultValue;
        try {
            // The text is trimmed first, so parseIntOrDefault(1, " 3 ") gives 3, while "3.5",
            // "abc" or an empty string falls back to 1.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Called when a dialog of the earn screens (the reward dialog) has closed. */
    public interface OnDialogCloseListener {
        void onClose();
    }

    private static final String BANNER_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

    /** Calls of showInterstitialAd since the last ad was shown. */
    private static int interstitialCalls;

    /** Whether the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows the loaded interstitial on every showAdAfter-th call (the setting showAdAfter; one or
     * less: every call).
     */
    public static void showInterstitialAd(Activity activity, InterstitialAd ad, String showAdAfter) {
        interstitialCalls++;
        // With showAdAfter "3", the first two calls only count and the third shows the ad and
        // resets the counter to zero. A "0", negative, null or non-numeric setting gives a
        // threshold of at most 1, so every call shows the ad.
        if (interstitialCalls >= AppUtils.parseIntOrDefault(1, showAdAfter)) {
            interstitialCalls = 0;
            ad.show(activity);
        }
    }

    /**
     * The dialog of an earned reward: title, text and the coins earned. When it closes (its button
     * or back), the listener runs.
     */
    public static void showRewardDialog(Context context, String title, String content, String coin, OnDialogCloseListener listener) {
        // Inflated with a null parent because setView on the AlertDialog supplies the container.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reward, null);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) view.findViewById(R.id.tvContent)).setText(content);
        ((TextView) view.findViewById(R.id.tvCoin)).setText(context.getString(R.string.reward_coin, coin));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // The close callback is tied to dismissal, not to the button, so every way the dialog
        // closes goes through RewardDialogCloseListener.
        dialog.setOnDismissListener(new RewardDialogCloseListener(listener));
        view.findViewById(R.id.btnOk).setOnClickListener(new CancelDialogListener(dialog));
        dialog.show();
    }

    /** Puts a banner ad into the container. */
    public static void loadBannerAd(Activity activity, LinearLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        // The ad size and unit id must both be set before loadAd is called.
        adView.setAdUnitId(BANNER_UNIT_ID);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Signs the YouTube account out of the app's WebViews (their shared cookies). */
    public static void clearYoutubeCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes all cookies of every site, not only YouTube's; the null callback means
        // completion is not awaited, and flush then persists the change.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    /** Density-independent pixels as pixels of this screen. */
    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Hides the soft keyboard of the screen's focused view. */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus, a new, unattached View is used, so view is never null below.
        if (view == null) view = new View(activity);
        android.view.inputmethod.InputMethodManager manager =
                (android.view.inputmethod.InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Whether the text is a non-empty run of decimal digits. */
    public static boolean isNumeric(String text) {
        // The whole string must match, so "12" passes while "-12", "1.5" and "" fail; there is no
        // length limit, so a passing text can still overflow Integer.parseInt.
        return text != null && text.matches("[0-9]+");
    }
}
