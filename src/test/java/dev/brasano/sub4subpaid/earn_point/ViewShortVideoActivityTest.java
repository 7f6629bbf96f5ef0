/*
 * Tests the short-video earning screen, where Go first shows a notice and only the notice's OK
 * starts the campaign on the stub server. open signs the tester in with optional settings and
 * waits for the shortOwner01 campaign. goThroughNotice clears the notice, and the tests then come
 * back after chosen seconds to reach the too-short, credited and refused paths. The watch limit
 * here comes from timeWatchShortVid.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;
import stubserver.State;
import unnamed.PrefUtils;

/** The short-video screen: its notice, its own watch time (timeWatchShortVid) and reward. */
@RunWith(RobolectricTestRunner.class)
public class ViewShortVideoActivityTest {
    private static final String TESTER = "tester@example.com";

    private static ActivityController<ViewShortVideoActivity> open(String... settings) {
        EarnScreens.signIn(TESTER, settings);
        ActivityController<ViewShortVideoActivity> controller = EarnScreens.fromHome(R.id.btn_short, ViewShortVideoActivity.class);
        TestSupport.waitFor(() -> controller.get().campaignInfo != null);
        // shortOwner01 is the video of campaign 107, the id that the later waits expect
        // loadedCampaignId to reach.
        assertEquals("shortOwner01", controller.get().tvVideoId.getText().toString());
        return controller;
    }

    /** Go shows the notice first; its OK starts the campaign. */
    private static void goThroughNotice(ViewShortVideoActivity activity) {
        activity.btnGoto.performClick();
        AlertDialog notice = (AlertDialog) latestDialog();
        assertTrue(texts(notice).contains(activity.getString(R.string.short_video_notice)));
        // Idling runs the start request that OK queued.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void aShortWatchAsksAgainAndAFullOneIsCreditedThenRated() {
        ActivityController<ViewShortVideoActivity> controller = open();
        ViewShortVideoActivity activity = controller.get();
        goThroughNotice(activity);
        TestSupport.waitFor(() -> activity.loadedCampaignId.equals("107"));
        assertVideoOpened(activity, "shortOwner01");

        // Ten seconds is under the short-video watch time, so the not-enough dialog appears.
        // Cancel just closes it and leaves the campaign started.
        comeBackAfter(controller, 10);
        Dialog tooShort = latestDialog();
        assertTrue(texts(tooShort).contains(activity.getString(R.string.view_like_watch_time_not_enough)));
        click(tooShort, R.id.btnCancel);
        assertFalse(tooShort.isShowing());

        // The campaign is started already: Go opens the video at once.
        activity.btnGoto.performClick();
        assertVideoOpened(activity, "shortOwner01");
        // Thirty seconds is enough: 500 plus the 15-coin reward gives 515.
        comeBackAfter(controller, 30);
        TestSupport.waitFor(() -> PrefUtils.getString("pref_user_point").equals("515"));
        assertEquals(515, points(TESTER));
        Dialog reward = latestDialog();
        assertTrue(texts(reward).contains("+15 coins"));

        click(reward, R.id.btnOk);
        android.app.AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        // Three stars closes the rating dialog with a Vote success toast; it does not open the
        // market page as five stars do on the view screen.
        click(rating, R.id.star3);
        assertFalse(rating.isShowing());
        assertEquals("Vote success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFullCampaignIsRefusedAtTheStartAndOkLooksForTheNext() {
        ActivityController<ViewShortVideoActivity> controller = open();
        ViewShortVideoActivity activity = controller.get();
        // Setting progress to total under the Server.class lock makes campaign 107 full before the
        // notice's OK asks to start it.
        synchronized (Server.class) {
            State.Campaign c = Server.state().campaign("107");
            c.progress = c.total;
        }
        goThroughNotice(activity);
        TestSupport.waitFor(() -> texts(ShadowDialog.getLatestDialog()).contains("This campaign is full, please choose another one"));
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After OK on the full-campaign error, the screen shows the wait-for-new-video toast. No
        // service is started and the balance stays at 500.
        TestSupport.waitFor(() -> activity.getString(R.string.wait_new_video).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedService());
        assertEquals(500, points(TESTER));
    }

    @Test
    public void aScreenTheResumeServiceBringsBackTimesTheWatchFromItsStart() throws InterruptedException {
        // timeWatchShortVid 1 sets a watch time that the 1100-millisecond relaunch, timed from the
        // campaign start, goes beyond, so the credit of 515 follows.
        ViewShortVideoActivity activity = open("timeWatchShortVid", "1").get();
        goThroughNotice(activity);
        TestSupport.waitFor(() -> activity.loadedCampaignId.equals("107"));
        EarnScreens.relaunchedAfter(activity, 1100);
        TestSupport.waitFor(() -> PrefUtils.getString("pref_user_point").equals("515"));
    }
}
