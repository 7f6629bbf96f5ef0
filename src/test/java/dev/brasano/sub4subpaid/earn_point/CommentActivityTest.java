/*
 * Drives the comment screen through EarnScreens. open signs in with setting overrides, stores a
 * YouTube user, opens the screen from Home and waits for its campaign. Each test then presses the
 * go button, plays a return after a number of seconds, and checks the credit in preferences and on
 * the server. Under Robolectric no page or script runs, so checked calls the hidden WebView's
 * page-finished callback by hand and the tests answer through the HTMLOUT bridge object
 * themselves. Quick mode and the resume service are covered without the check.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.Server;
import stubserver.State;
import unnamed.PrefUtils;
import unnamed.YoutubeUser;

/** The comment screen: the timed return, the comment check in the hidden WebView, quick mode. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    private static final String TESTER = "tester@example.com";
    /** A check script as the server's setting checkCommentJS gives it. */
    private static final String CHECK_JS = "HTMLOUT.processResult(String(document.body.innerText.indexOf('Jane Tester') >= 0));";

    private static ActivityController<CommentActivity> open(String... settings) {
        EarnScreens.signIn(TESTER, settings);
        // The stored YouTube user's name is what the check script searches the page for. It is
        // also what the account area and the failed dialog show.
        S2Application.saveYoutubeUser(new YoutubeUser("Jane Tester", "https://yt3.ggpht.com/jane=s88"));
        ActivityController<CommentActivity> controller = EarnScreens.fromHome(R.id.btn_comment, CommentActivity.class);
        // The campaign arrives asynchronously; asserting vidOwner004 pins the test to the seeded
        // campaign that the later video assertions expect.
        TestSupport.waitFor(() -> controller.get().campaignInfo != null);
        assertEquals("vidOwner004", controller.get().tvVideoId.getText().toString());
        return controller;
    }

    /** Back from commenting after the watch time: the page loads and the check script runs. */
    private static CommentActivity.HtmlBridge checked(ActivityController<CommentActivity> controller) {
        CommentActivity activity = controller.get();
        activity.btnGoto.performClick();
        assertVideoOpened(activity, "vidOwner004");
        // Sixty seconds is past the watch time, so the return goes on to the check. The test that
        // uses 20 seconds gets the too-short dialog instead.
        comeBackAfter(controller, 60);
        ShadowWebView page = shadowOf(activity.webViewCheck);
        assertEquals("https://m.youtube.com/watch?v=vidOwner004", page.getLastLoadedUrl());
        // The page-finished callback stands in for the load completing. The screen answers it by
        // loading the setting's script prefixed with "javascript:", which the next assertion
        // compares.
        page.getWebViewClient().onPageFinished(activity.webViewCheck, page.getLastLoadedUrl());
        assertEquals("javascript:" + CHECK_JS, page.getLastLoadedUrl());
        // processResult is called on this registered bridge object directly, with "true" when the
        // comment was found and "false" when it was not.
        return (CommentActivity.HtmlBridge) page.getJavascriptInterface("HTMLOUT");
    }

    @Test
    public void aFoundCommentIsCreditedAndALaterAnswerIsIgnored() {
        // Overrides are key, value pairs: mustCheckComment set to 1 turns the check on, and
        // checkCommentJS supplies the script.
        ActivityController<CommentActivity> controller = open("mustCheckComment", "1", "checkCommentJS", CHECK_JS);
        CommentActivity activity = controller.get();
        assertTrue(TestSupport.texts(activity.lnrAccount).contains("Jane Tester"));
        activity.btnGoto.performClick();
        assertVideoOpened(activity, "vidOwner004");
        comeBackAfter(controller, 20);
        Dialog tooShort = latestDialog();
        assertTrue(texts(tooShort).contains(activity.getString(R.string.comment_watch_time_not_enough)));
        // Cancelling leaves the screen as it was, so checked can start the same video again from
        // the go button.
        click(tooShort, R.id.btnCancel);

        CommentActivity.HtmlBridge bridge = checked(controller);
        bridge.processResult("true");
        idle();
        // The seeded 500 coins plus the campaign's 25 give 525. The preference is awaited first,
        // then the server's own count is compared.
        TestSupport.waitFor(() -> PrefUtils.getString("pref_user_point").equals("525"));
        assertEquals(525, points(TESTER));
        // Hiding the go button after the credit keeps this campaign from being done again.
        assertEquals(View.GONE, activity.btnGoto.getVisibility());
        Dialog reward = latestDialog();
        assertTrue(texts(reward).contains("+25 coins"));

        bridge.processResult("false");
        idle();
        // A late "false" from the bridge after the credit shows no new dialog: the latest dialog
        // is still the reward one.
        assertSame(reward, latestDialog());
        click(reward, R.id.btnOk);
        // After OK the screen looks for another campaign, and the wait-for-new-video toast shows
        // that none is offered.
        TestSupport.waitFor(() -> activity.getString(R.string.wait_new_video).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aMissingCommentShowsTheFailedDialogAndCommentNowReopensTheVideo() {
        ActivityController<CommentActivity> controller = open("mustCheckComment", "1", "checkCommentJS", CHECK_JS);
        // "false" means the script did not find the name in the page text.
        checked(controller).processResult("false");
        idle();
        Dialog failed = latestDialog();
        assertTrue(texts(failed).contains("Jane Tester"));
        assertTrue(texts(failed).contains(controller.get().getString(R.string.comment_failed_title)));
        click(failed, R.id.comment);
        assertVideoOpened(controller.get(), "vidOwner004");
        // Points remain at the seeded 500 because the failed check credits nothing.
        assertEquals(500, points(TESTER));
    }

    @Test
    public void quickModeStartsTheCampaignFirstAndWithoutTheCheckTheReturnIsCredited() {
        ActivityController<CommentActivity> controller = open("quickModeComment", "1");
        CommentActivity activity = controller.get();
        activity.btnGoto.performClick();
        // The wait makes sure the start request for campaign 106 has been answered before the
        // service and video intents are read.
        TestSupport.waitFor(() -> activity.startedCampaignId.equals("106"));
        assertVideoOpened(activity, "vidOwner004");
        comeBackAfter(controller, 60);
        TestSupport.waitFor(() -> PrefUtils.getString("pref_user_point").equals("525"));
        // Nothing was ever loaded into the check WebView, so this credit came without the comment
        // check.
        assertNull(shadowOf(activity.webViewCheck).getLastLoadedUrl());
    }

    @Test
    public void quickModeRefusesAFullCampaignAndOkMovesOn() {
        CommentActivity activity = open("quickModeComment", "1").get();
        // Setting progress equal to total makes campaign 106 full. The Server class lock keeps the
        // change from interleaving with the server thread reading the campaign.
        synchronized (Server.class) {
            State.Campaign c = Server.state().campaign("106");
            c.progress = c.total;
        }
        activity.btnGoto.performClick();
        TestSupport.waitFor(() -> texts(ShadowDialog.getLatestDialog()).contains("This campaign is full, please choose another one"));
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.GONE, activity.btnGoto.getVisibility());
        TestSupport.waitFor(() -> activity.getString(R.string.wait_new_video).equals(ShadowToast.getTextOfLatestToast()));
        // No service was started, because the video never opened after the refusal.
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void aScreenTheResumeServiceBringsBackTimesTheWatchFromItsStart() throws InterruptedException {
        CommentActivity activity = open("timeWatchVideoComment", "1").get();
        activity.btnGoto.performClick();
        // With the setting at 1, waiting 1100 ms before tapping the overlay puts the return just
        // past the watch time. The relaunched screen times the watch from its start, so the credit
        // follows.
        EarnScreens.relaunchedAfter(activity, 1100);
        TestSupport.waitFor(() -> PrefUtils.getString("pref_user_point").equals("525"));
    }
}
