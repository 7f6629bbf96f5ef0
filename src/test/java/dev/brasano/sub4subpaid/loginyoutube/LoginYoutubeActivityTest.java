/*
 * Tests the YouTube sign-in screen. It loads the account page, and on confirm it loads a second
 * check WebView, evaluates a script there and parses the returned value to store the account name
 * and photo. Robolectric's WebView neither loads pages nor runs script, so pageFinished and the
 * evaluated-script callback are invoked by hand, with the value JSON-encoded as a script result
 * would arrive. SIGNED_IN and confirm are public so that the view-and-like tests can reuse this
 * sign-in.
 */
package dev.brasano.sub4subpaid.loginyoutube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.Gson;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.TestSupport;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import unnamed.PrefUtils;
import unnamed.YoutubeUser;

/** The YouTube login check reads the account from the check page the test hands in. */
@RunWith(RobolectricTestRunner.class)
public class LoginYoutubeActivityTest {
    /**
     * ytInitialData holds an active-account header with one name run and one thumbnail, the shape
     * from which the parser takes the name and photo.
     */
    public static final String SIGNED_IN = "<html><body><script>var ytInitialData = {\"header\":{\"activeAccountHeaderRenderer\":"
            + "{\"accountName\":{\"runs\":[{\"text\":\"Jane Tester\"}]},\"accountPhoto\":{\"thumbnails\":[{\"url\":\"https://yt3.ggpht.com/jane=s88\"}]}}}};"
            + "</script></body></html>";
    /**
     * This page carries no account data, only a sign-in link, so parsing it finds no user.
     */
    private static final String SIGNED_OUT = "<html><body><a href=\"https://accounts.google.com/ServiceLogin\">Sign in</a></body></html>";

    @Before
    public void signedIn() {
        // Each test starts from a fresh stub server with the tester signed in to the app. The
        // YouTube account is stored separately and is what these tests check.
        TestSupport.freshServer();
        TestSupport.signIn("tester@example.com");
    }

    /** What the WebView does when its page has loaded (Robolectric's WebView loads nothing). */
    private static void pageFinished(WebView view) {
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
    }

    /** Opens the screen, lets the account page load, presses the confirm button and waits for the check. */
    public static ShadowWebView confirm(LoginYoutubeActivity activity) {
        assertEquals("https://m.youtube.com/feed/account?persist_app=1&noapp=1&app=mobile", shadowOf(activity.webView).getLastLoadedUrl());
        pageFinished(activity.webView);
        // The progress dialog is hidden once the account page has finished. Confirm shows it again
        // until the check's value is handled.
        assertFalse(activity.progressDialog.isShowing());

        activity.confirmBtn.performClick();
        assertTrue(activity.progressDialog.isShowing());
        ShadowWebView check = shadowOf(activity.webViewCheck);
        assertEquals(activity.getString(R.string.app_youtube_feed_account), check.getLastLoadedUrl());
        pageFinished(activity.webViewCheck);
        // Two seconds of main-looper time lets the script evaluation that follows the check page's
        // finish run before its callback is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return check;
    }

    @Test
    public void signedInPageStoresTheAccountAndReturnsOk() {
        LoginYoutubeActivity activity = TestSupport.start(LoginYoutubeActivity.class, new Intent());
        ShadowWebView check = confirm(activity);
        // With no profile script in the settings, the whole page HTML is what gets evaluated and
        // parsed.
        assertEquals("document.documentElement.outerHTML", check.getLastEvaluatedJavascript());
        check.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(SIGNED_IN));

        YoutubeUser user = S2Application.loadYoutubeUser();
        assertEquals("Jane Tester", user.getAccountName());
        assertEquals("https://yt3.ggpht.com/jane=s88", user.getThumbUrl());
        // A found account finishes the screen with RESULT_OK and the progress dialog closed.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void signedOutPageShowsNotCompletedDialog() {
        LoginYoutubeActivity activity = TestSupport.start(LoginYoutubeActivity.class, new Intent());
        confirm(activity).getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(SIGNED_OUT));

        assertNull(S2Application.loadYoutubeUser());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.title_action_not_completed), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.message_login_youtube_not_completed), shadowOf(dialog).getMessage().toString());

        // Cancel stays to sign in; OK leaves without an account
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Cancel only closes the dialog and the screen stays open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Back does not leave; it repeats the check, so the check page is finished and evaluated
        // again.
        activity.onBackPressed();
        assertTrue(activity.progressDialog.isShowing());
        ShadowWebView check = shadowOf(activity.webViewCheck);
        pageFinished(activity.webViewCheck);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A null script value again finds no account, and this time the dialog's OK finishes the
        // screen with RESULT_CANCELED.
        check.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void accountIsReadThroughTheSettingsScriptOrFromEscapedPageData() {
        // A non-empty pref_config_get_profile_js is evaluated instead of the page HTML, and its
        // value is parsed directly as the header object.
        PrefUtils.putString("pref_config_get_profile_js", "ytInitialData.header");
        LoginYoutubeActivity activity = TestSupport.start(LoginYoutubeActivity.class, new Intent());
        ShadowWebView check = confirm(activity);
        assertEquals("ytInitialData.header", check.getLastEvaluatedJavascript());
        check.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"activeAccountHeaderRenderer\":{\"accountName\":{\"runs\":[{\"text\":\"Script Name\"}]}}}");
        assertEquals("Script Name", S2Application.loadYoutubeUser().getAccountName());
        // With no thumbnail in the header, the stored photo URL is empty, not null.
        assertEquals("", S2Application.loadYoutubeUser().getThumbUrl());

        // the mobile page keeps its data in a string with \xNN escapes
        PrefUtils.putString("pref_config_get_profile_js", "");
        // An empty setting falls back to reading the page HTML.
        LoginYoutubeActivity second = TestSupport.start(LoginYoutubeActivity.class, new Intent());
        String escaped = "<script>var ytInitialData = '\\x7b\\x22accountName\\x22:\\x7b\\x22runs\\x22:[\\x7b\\x22text\\x22:\\x22Esc \\u00e9\\x22\\x7d]\\x7d\\x7d';</script>";
        confirm(second).getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(escaped));
        assertEquals("Esc \u00e9", S2Application.loadYoutubeUser().getAccountName());
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
    }
}
