/*
 * Drives the view-earning screen under Robolectric against the stub server. Each test signs an
 * account in, opens the screen from Home, and steps through a watch with EarnScreens helpers that
 * open the video and come back after a given number of seconds. Points are checked on the server
 * through points, and also in the stored pref_user_point and the coin label, because the credit
 * has to reach all three. Dialogs are read as the latest one shown, so each check has to run right
 * after the action that raised it.
 */
package dev.brasano.sub4subpaid.earn_point;

import static dev.brasano.sub4subpaid.earn_point.EarnScreens.assertVideoOpened;
import static dev.brasano.sub4subpaid.earn_point.EarnScreens.click;
import static dev.brasano.sub4subpaid.earn_point.EarnScreens.comeBackAfter;
import static dev.brasano.sub4subpaid.earn_point.EarnScreens.latestDialog;
import static dev.brasano.sub4subpaid.earn_point.EarnScreens.points;
import static dev.brasano.sub4subpaid.earn_point.EarnScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.android.billingclient.api.SkuDetails;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Server;
import stubserver.State;
import unnamed.PrefUtils;

/** The view screen as Home opens it: watch, the timed return, the reward, and VIP auto-play. */
@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {
    private static final String TESTER = "tester@example.com";

    /** Opens the screen and presses Play on the campaign it shows, until the video is open. */
    private static ActivityController<ViewActivity> watching() {
        // The controller is returned so that tests can pause and resume the activity. Waiting for
        // campaignInfo means the campaign reply has arrived and the video container is showing.
        ActivityController<ViewActivity> controller = EarnScreens.fromHome(R.id.btn_view, ViewActivity.class);
        ViewActivity activity = controller.get();
        TestSupport.waitFor(() -> activity.campaignInfo != null);
        assertEquals(View.VISIBLE, activity.rlvVideoContainer.getVisibility());
        activity.ivPlay.performClick();
        // viewedCampaignId matches the campaign only once Play has gone through, so this wait
        // keeps assertVideoOpened from checking before the video is started.
        TestSupport.waitFor(() -> activity.viewedCampaignId.equals(activity.campaignInfo.getCampaignId()));
        assertVideoOpened(activity, activity.campaignInfo.getVideoId());
        return controller;
    }

    @Test
    public void tooShortAWatchAsksAgainAndAFullOneIsCreditedThenRated() {
        EarnScreens.signIn(TESTER);
        ActivityController<ViewActivity> controller = watching();
        ViewActivity activity = controller.get();

        // Five seconds is short of the watch time, so nothing is credited: the no-watch dialog
        // appears and the balance stays at the starting 500.
        comeBackAfter(controller, 5);
        Dialog noWatch = latestDialog();
        assertTrue(texts(noWatch).contains(activity.getString(R.string.no_watch_video)));
        // Agree reopens the same video rather than loading another campaign.
        click(noWatch, R.id.btnAgree);
        assertVideoOpened(activity, activity.campaignInfo.getVideoId());
        assertEquals(500, points(TESTER));

        // After 45 seconds the watch counts, and 500 plus the 10-coin reward gives 510. The
        // preference is awaited first because the server total and the label are checked only
        // after it.
        comeBackAfter(controller, 45);
        TestSupport.waitFor(() -> PrefUtils.getString("pref_user_point").equals("510"));
        assertEquals(510, points(TESTER));
        assertEquals("510", activity.tvCoin.getText().toString());
        Dialog reward = latestDialog();
        assertTrue(texts(reward).contains("+10 coins"));
        assertTrue(texts(reward).contains(activity.getString(R.string.title_view_video_success)));

        // Closing the reward dialog opens the rating dialog. Five stars closes it and starts the
        // market page of this package.
        click(reward, R.id.btnOk);
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rating.isShowing());
        click(rating, R.id.star5);
        assertFalse(rating.isShowing());
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aCampaignFilledMeanwhileShowsTheServerMessageAndOkLoadsTheNext() {
        EarnScreens.signIn(TESTER);
        ActivityController<ViewActivity> controller = watching();
        ViewActivity activity = controller.get();
        String watched = activity.campaignInfo.getCampaignId();
        // The lock on Server.class keeps the stub server from reading the campaign while its
        // progress is set to its total, so the campaign is full before the watch is claimed.
        synchronized (Server.class) {
            State.Campaign c = Server.state().campaign(watched);
            c.progress = c.total;
        }

        comeBackAfter(controller, 45);
        // The server's refusal appears in an appcompat AlertDialog rather than the screen's own
        // dialogs, so the wait matches on that type.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog error = (androidx.appcompat.app.AlertDialog) latestDialog();
        assertTrue(texts(error).contains("This campaign is full, please choose another one"));
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // OK loads another campaign. The balance stays at 500 because the full campaign credited
        // nothing.
        TestSupport.waitFor(() -> !activity.campaignInfo.getCampaignId().equals(watched));
        assertNotEquals(watched, activity.campaignInfo.getCampaignId());
        assertEquals(500, points(TESTER));
    }

    @Test
    public void autoPlayNeedsVipAndOffersTheUpgradeWhenTheStoreHasIt() throws Exception {
        EarnScreens.signIn(TESTER);
        ViewActivity activity = EarnScreens.fromHome(R.id.btn_view, ViewActivity.class).get();
        // No store here: billing is unavailable, so there is no offer and the switch turns back off.
        Dialog before = latestDialog();
        // For a non-VIP account without store details, the toggle is undone at once and autoPlay
        // stays false. No dialog is added, which the test checks by comparing the latest dialog
        // with the one taken before.
        activity.swAutoPlay.setChecked(true);
        assertFalse(activity.autoPlay);
        assertFalse(activity.swAutoPlay.isChecked());
        assertEquals(before, latestDialog());

        // What the store answers for the VIP subscription once it is connected.
        activity.skuDetails = new SkuDetails("{\"productId\":\"sub_vip_item\",\"type\":\"subs\",\"price\":\"$4.99\"}");
        // With SkuDetails set, the same toggle still fails, but now it shows an offer carrying the
        // store's price and the 20% coin bonus.
        activity.swAutoPlay.setChecked(true);
        assertFalse(activity.autoPlay);
        assertFalse(activity.swAutoPlay.isChecked());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(texts(offer).contains("$4.99"));
        assertTrue(texts(offer).contains("+ 20% coin"));

        // Signed in as the owner account, a fresh screen keeps the switch on and sets autoPlay, so
        // this account passes the VIP check.
        EarnScreens.signIn("owner@example.com");
        ViewActivity vip = EarnScreens.fromHome(R.id.btn_view, ViewActivity.class).get();
        vip.swAutoPlay.setChecked(true);
        assertTrue(vip.autoPlay);
        assertTrue(vip.swAutoPlay.isChecked());
    }
}
