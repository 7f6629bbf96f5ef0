/*
 * Tests the view-and-like screen with the like check switched on. After the watch, a hidden
 * WebView loads the video page, and a JavaScript bridge hands back its HTML to decide whether the
 * video was liked. open always puts checkLikeType=1 in front of the caller's settings, and
 * watchedAndChecking runs Go, the timed return and the check-page load. pageHtml stands in for the
 * page script by calling the HTMLOUT bridge directly. A YouTube account must be saved first,
 * otherwise Go asks the user to sign in instead of opening the video.
 */
package dev.brasano.sub4subpaid.earn_point;

import static dev.brasano.sub4subpaid.earn_point.EarnScreens.assertVideoOpened;
import static dev.brasano.sub4subpaid.earn_point.EarnScreens.click;
import static dev.brasano.sub4subpaid.earn_point.EarnScreens.comeBackAfter;
import static dev.brasano.sub4subpaid.earn_point.EarnScreens.idle;
import static dev.brasano.sub4subpaid.earn_point.EarnScreens.latestDialog;
import static dev.brasano.sub4subpaid.earn_point.EarnScreens.points;
import static dev.brasano.sub4subpaid.earn_point.EarnScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.TestSupport;
import dev.brasano.sub4subpaid.loginyoutube.LoginYoutubeActivity;
import dev.brasano.sub4subpaid.loginyoutube.LoginYoutubeActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import unnamed.PrefUtils;
import unnamed.YoutubeUser;

/** The view-and-like screen with the like check on (setting checkLikeType "1"). */
@RunWith(RobolectricTestRunner.class)
public class ViewLikeActivityTest {
    private static final String TESTER = "tester@example.com";
    /**
     * LIKED and NOT_LIKED differ only in isToggled, the like toggle's state that the check reads
     * from this renderer JSON inside the page.
     */
    private static final String LIKED = "<html>{\"toggleButtonRenderer\":{\"isToggled\":true,\"targetId\":\"watch-like\"}}</html>";
    private static final String NOT_LIKED = "<html>{\"toggleButtonRenderer\":{\"isToggled\":false,\"targetId\":\"watch-like\"}}</html>";

    private static ActivityController<ViewLikeActivity> open(String... settings) {
        // The first two slots hold checkLikeType=1 and the caller's key-value pairs are copied
        // after them, so a caller can pass checkLikeType again, as the resume test does with 0.
        String[] all = new String[settings.length + 2];
        all[0] = "checkLikeType";
        all[1] = "1";
        System.arraycopy(settings, 0, all, 2, settings.length);
        EarnScreens.signIn(TESTER, all);
        ActivityController<ViewLikeActivity> controller = EarnScreens.fromHome(R.id.btn_view_like, ViewLikeActivity.class);
        TestSupport.waitFor(() -> controller.get().campaignInfo != null);
        // vidOwner001 is the video of campaign 103, which the watch helpers below expect to start.
        assertEquals("vidOwner001", controller.get().tvVideoId.getText().toString());
        return controller;
    }

    /** Goes to the video, comes back after the watch time and lets the check page load. */
    private static ShadowWebView watchedAndChecking(ActivityController<ViewLikeActivity> controller) {
        ViewLikeActivity activity = controller.get();
        activity.btnGoto.performClick();
        // currentCampaignId becomes 103 once the campaign has been started, and only then is the
        // video opened.
        TestSupport.waitFor(() -> activity.currentCampaignId.equals("103"));
        assertVideoOpened(activity, "vidOwner001");
        // Sixty seconds away is past the watch time, so coming back leads to the check page rather
        // than a too-short dialog.
        comeBackAfter(controller, 60);
        return loadedCheckPage(activity);
    }

    private static ShadowWebView loadedCheckPage(ViewLikeActivity activity) {
        ShadowWebView page = shadowOf(activity.webViewCheck);
        assertEquals("https://m.youtube.com/watch?v=vidOwner001", page.getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand. The screen
        // answers by loading a javascript: URL that passes the HTML to processHTML, which the next
        // assertion reads back.
        page.getWebViewClient().onPageFinished(activity.webViewCheck, page.getLastLoadedUrl());
        idle();
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.processHTML("));
        return page;
    }

    /** The page script hands the page's HTML to the bridge. */
    private static void pageHtml(ShadowWebView page, String html) {
        ((ViewLikeActivity.HtmlInterface) page.getJavascriptInterface("HTMLOUT")).processHTML(html);
        // The bridge's answer is handled on the main looper, so idling lets the credit request and
        // its dialogs go out.
        idle();
    }

    @Test
    public void aLikedVideoIsCreditedOnceAndShowsTheReward() {
        ActivityController<ViewLikeActivity> controller = open();
        // A saved YouTube user lets Go open the video directly instead of asking the user to sign
        // in.
        S2Application.saveYoutubeUser(new YoutubeUser("Jane Tester", "https://yt3.ggpht.com/jane=s88"));
        ShadowWebView page = watchedAndChecking(controller);

        // The page finishes twice (a redirect): the second claim of the same campaign credits nothing.
        pageHtml(page, LIKED);
        // The second liked answer for the same campaign is refused with the already-done toast.
        // The balance still ends at 500 plus 15 = 515, so only one credit went through.
        pageHtml(page, LIKED);
        TestSupport.waitFor(() -> "You have already done this campaign".equals(ShadowToast.getTextOfLatestToast())
                && PrefUtils.getString("pref_user_point").equals("515"));
        assertEquals(515, points(TESTER));
        assertEquals("515", controller.get().tvCoin.getText().toString());
        // The reward dialog may not be the latest one shown, so every shown dialog is searched.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> texts(d).contains("+15 coins")));
    }

    @Test
    public void notLikedShowsTheLikeFailedDialogAndLikeNowChecksAgainWithoutTheTimer() {
        ActivityController<ViewLikeActivity> controller = open();
        S2Application.saveYoutubeUser(new YoutubeUser("Jane Tester", "https://yt3.ggpht.com/jane=s88"));
        ViewLikeActivity activity = controller.get();
        pageHtml(watchedAndChecking(controller), NOT_LIKED);
        Dialog failed = latestDialog();
        // The failed dialog names the saved account, and nothing has been credited yet.
        assertTrue(texts(failed).contains("Jane Tester"));
        assertTrue(texts(failed).contains(activity.getString(R.string.like_failed_title)));
        assertEquals(500, points(TESTER));

        // Like now reopens the video. Two seconds away is then enough, because this second check
        // skips the watch timer and goes straight to the check page.
        click(failed, R.id.like);
        assertVideoOpened(activity, "vidOwner001");
        comeBackAfter(controller, 2);
        pageHtml(loadedCheckPage(activity), LIKED);
        TestSupport.waitFor(() -> PrefUtils.getString("pref_user_point").equals("515"));
        assertEquals(515, points(TESTER));
    }

    @Test
    public void withoutAYouTubeAccountGoAsksToSignInFirst() {
        ViewLikeActivity activity = open().get();
        activity.btnGoto.performClick();
        // With no YouTube user saved, Go shows the need-login dialog instead of starting the
        // campaign, so currentCampaignId stays empty.
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertTrue(texts(dialog).contains(activity.getString(R.string.message_need_login_youtube)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginYoutubeActivity.class.getName(), next.intent.getComponent().getClassName());
        // The sign-in screen is started for a result under request code 10002, and the result
        // below is delivered back with that same intent.
        assertEquals(10002, next.requestCode);
        assertEquals("", activity.currentCampaignId);

        // the sign-in page finds the account, and the screen shows it
        LoginYoutubeActivity login = TestSupport.start(LoginYoutubeActivity.class, next.intent);
        // The sign-in test's confirm helper drives the check page, and the signed-in HTML is
        // passed JSON-encoded, as a script result would arrive. The sign-in's result code is then
        // handed to this screen, which shows the account it found.
        LoginYoutubeActivityTest.confirm(login).getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(LoginYoutubeActivityTest.SIGNED_IN));
        shadowOf(activity).receiveResult(next.intent, shadowOf(login).getResultCode(), null);
        assertTrue(texts(latestDialog()).contains("Jane Tester"));
    }

    @Test
    public void aScreenTheResumeServiceBringsBackTimesTheWatchFromItsStart() throws InterruptedException {
        // checkLikeType 0 turns the like check off, and timeWatchVideo 1 sets a watch time that a
        // relaunch 1100 milliseconds after the campaign start exceeds, so the 15-coin credit comes
        // through without any check page.
        ViewLikeActivity activity = open("checkLikeType", "0", "timeWatchVideo", "1").get();
        activity.btnGoto.performClick();
        TestSupport.waitFor(() -> activity.currentCampaignId.equals("103"));
        EarnScreens.relaunchedAfter(activity, 1100);
        TestSupport.waitFor(() -> PrefUtils.getString("pref_user_point").equals("515"));
    }
}
