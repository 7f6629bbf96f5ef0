/*
 * run() asks the WebView for a script's result, and the WebView later hands that result to
 * onReceiveValue on this same object. There the result is unwrapped from JSON, its \xNN escapes
 * are decoded, and the account name and photo are pulled out with regexes. The account is then
 * saved and the screen closed as OK, or the not-completed dialog is shown. run() must be called on
 * the WebView's UI thread, as evaluateJavascript requires.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.loginyoutube.LoginYoutubeActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the YouTube account signed in on LoginYoutubeActivity's check page. It runs the profile
 * script that the settings give (pref_config_get_profile_js), or reads the page's HTML when there
 * is none, and looks for the account's name and photo in the page data that comes back. Found:
 * the account is stored and the screen returns OK; not found: the not-completed dialog.
 */
public final class LoginCheckTask implements Runnable, ValueCallback<String> {
    public static final String PAGE_HTML_JS = "document.documentElement.outerHTML";
    /**
     * Captures the body of the first text run after accountName. The group accepts any character
     * except a quote or backslash, or else a backslash pair, so an escaped quote inside the name
     * does not end the match.
     */
    public static final Pattern ACCOUNT_NAME = Pattern.compile("\"accountName\":\\{\"runs\":\\[\\{\"text\":\"((?:[^\"\\\\]|\\\\.)*)\"");
    public static final Pattern ACCOUNT_PHOTO = Pattern.compile("\"accountPhoto\":\\{\"thumbnails\":\\[\\{\"url\":\"((?:[^\"\\\\]|\\\\.)*)\"");
    /**
     * Matches a backslash, an x and two hex digits; for example \x41 is decoded to the single
     * character A.
     */
    public static final Pattern HEX_ESCAPE = Pattern.compile("\\\\x([0-9a-fA-F]{2})");

    public final LoginYoutubeActivity activity;
    public final WebView webView;

    public LoginCheckTask(LoginYoutubeActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void run() {
        String script = PrefUtils.getString("pref_config_get_profile_js");
        // The WebView passes the JSON-encoded result of either script to onReceiveValue on this
        // object.
        webView.evaluateJavascript(TextUtils.isEmpty(script) ? PAGE_HTML_JS : script, this);
    }

    /**
     * The script's result as JSON: the page's HTML as a string, or the page data the settings'
     * script returns. The page keeps its data in a script as a string with \xNN escapes, which
     * are decoded before the search.
     */
    @Override
    public void onReceiveValue(String value) {
        // A null value is read as JSON null, which gives an empty page and so leads to the
        // not-completed path.
        JsonElement result = JsonParser.parseString(value == null ? "null" : value);
        // A JSON string is unquoted (the HTML case); an object or array is searched in its JSON
        // text form.
        String page = result.isJsonNull() ? "" : result.isJsonPrimitive() ? result.getAsString() : result.toString();

        Matcher hex = HEX_ESCAPE.matcher(page);
        StringBuffer decoded = new StringBuffer();
        while (hex.find()) {
            // quoteReplacement keeps a decoded $ or backslash from being read by appendReplacement
            // as a group reference or an escape.
            hex.appendReplacement(decoded, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(hex.group(1), 16))));
        }
        hex.appendTail(decoded);

        Matcher name = ACCOUNT_NAME.matcher(decoded);
        // Closed before either branch, so the progress dialog never outlives the check.
        activity.dismissProgressDialog();
        // A name that is blank after unescaping and trimming counts as not found.
        if (name.find() && !TextUtils.isEmpty(jsonText(name.group(1)))) {
            Matcher photo = ACCOUNT_PHOTO.matcher(decoded);
            // The photo is optional; without one the user is saved with an empty URL.
            S2Application.saveYoutubeUser(new YoutubeUser(jsonText(name.group(1)), photo.find() ? jsonText(photo.group(1)) : ""));
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            LoginYoutubeActivity.showNotCompletedDialog(activity);
        }
    }

    /** The text of a JSON string's body (its escapes decoded). */
    public static String jsonText(String body) {
        return JsonParser.parseString("\"" + body + "\"").getAsString().trim();
    }
}
