/*
 * Tests the subscribe screen against the replacement server. open signs in with setting overrides
 * and opens the screen from Home, and shown waits until a campaign is set. Each test presses
 * Subscribe, plays the return and checks the credit in preferences, on the server and on screen.
 * Seed numbers recur: the tester starts with 500 coins and campaign 101 pays 30, so a credit reads
 * 530. The cases cover paging, short watches, subscribe mode 1, the WebView screen, overlay
 * permission, quick mode, the server's 605 and 606 answers, the hidden page check and the resume
 * service.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.TestSupport;
import dev.brasano.sub4subpaid.android_service.ResumeApplicationService;
import dev.brasano.sub4subpaid.base_model.CampaignInfo;
import dev.brasano.sub4subpaid.loginyoutube.LoginYoutubeActivity;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.Server;
import stubserver.State;
import unnamed.PrefUtils;
import unnamed.YoutubeUser;

/** The subscribe screen as Home opens it, against the replacement server (watch time: timeWaitSub2 "10"). */
@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest {
    private static final String TESTER = "tester@example.com";

    /** Signs the tester in (with these setting changes) and opens the screen from Home's button. */
    private static ActivityController<SubscribeActivity> open(String... settings) {
        EarnScreens.signIn(TESTER, settings);
        return shown(EarnScreens.fromHome(R.id.btn_fav_channel, SubscribeActivity.class));
    }

    private static ActivityController<SubscribeActivity> shown(ActivityController<SubscribeActivity> controller) {
        // campaignId is filled in when the campaign request has been answered, so waiting on it
        // keeps tests from pressing buttons too early.
        TestSupport.waitFor(() -> controller.get().campaignId != null);
        return controller;
    }

    private static State.Campaign campaign(String id) {
        synchronized (Server.class) {
            return Server.state().campaign(id);
        }
    }

    /** Presses Subscribe and checks that the service started and the campaign's video opened. */
    private static void subscribe(SubscribeActivity activity) {
        activity.subscribeButton.performClick();
        assertVideoOpened(activity, "subOwner001");
    }

    private static void awaitCredit(String balance) {
        // The preference holds the balance as a string, so the expected value is passed as text,
        // such as "530".
        TestSupport.waitFor(() -> PrefUtils.getString("pref_user_point").equals(balance));
    }

    @Test
    public void homeOpensTheNextCampaignOfAnotherUserAndOtherChannelPagesOnUntilNoneIsLeft() {
        EarnScreens.signIn(TESTER);
        synchronized (Server.class) {
            // The Gson round trip deep-copies campaign 101, so changing the copy's id and name
            // leaves 101 untouched. The result is a second campaign on the same channel data to
            // page to.
            State.Campaign second = new Gson().fromJson(new Gson().toJson(Server.state().campaign("101")), State.Campaign.class);
            second.campaignId = "110";
            second.sourceName = "Owner Second";
            Server.state().campaigns.add(second);
        }
        SubscribeActivity activity = shown(EarnScreens.fromHome(R.id.btn_fav_channel, SubscribeActivity.class)).get();
        String first = activity.campaignId;
        // Which of the two campaigns comes first is not fixed, so the expected channel name
        // follows the id actually shown.
        assertEquals(first.equals("101") ? "Owner Channel" : "Owner Second", activity.channelNameText.getText().toString());
        assertEquals("owner@example.com", activity.userNameText.getText().toString());
        assertEquals(S2Application.countryEmojis.get("US"), activity.countryText.getText().toString());
        // coinText shows the user's balance, which later reads 530 after a credit.
        assertEquals("500", activity.coinText.getText().toString());

        activity.otherChannelButton.performClick();
        TestSupport.waitFor(() -> !activity.campaignId.equals(first));
        // Comparing as sets accepts either order while still requiring that both campaigns were
        // shown.
        assertEquals(new HashSet<>(Arrays.asList("101", "110")), new HashSet<>(Arrays.asList(first, activity.campaignId)));

        // The tester's own campaign 108 and the full 102 are never offered.
        activity.otherChannelButton.performClick();
        TestSupport.waitFor(() -> activity.getString(R.string.wait_new_channel).equals(ShadowToast.getTextOfLatestToast()));
        // The last press finds nothing new: the toast shows, and the screen keeps the campaign it
        // had.
        assertFalse(activity.campaignId.equals(first));
    }

    @Test
    public void aLongEnoughWatchIsCreditedOnceThenTheRewardAndTheRatingShow() {
        // subByWebView set to 0 sends the video to the YouTube app, which assertVideoOpened
        // checks. With the seed's own value, the video goes to the WebView screen instead.
        ActivityController<SubscribeActivity> controller = open("subByWebView", "0");
        SubscribeActivity activity = controller.get();
        subscribe(activity);
        // Eleven seconds is just past the ten-second watch time, so the return is credited.
        comeBackAfter(controller, 11);
        awaitCredit("530");
        assertEquals(530, points(TESTER));
        assertEquals("530", activity.coinText.getText().toString());
        // The screen's remaining count and the S2Application static both read 19 after this single
        // credit.
        assertEquals(19, activity.remainingCount);
        assertEquals("19", S2Application.todaySub);
        assertTrue(campaign("101").doneBy.contains(TESTER));
        assertEquals("4", campaign("101").progress);

        Dialog reward = latestDialog();
        assertTrue(texts(reward).containsAll(Arrays.asList(activity.getString(R.string.string_title_sub_channel_success), "+30 coins")));
        click(reward, R.id.btnOk);
        // OK on the reward dialog leads to the rating dialog, recognised by its star5 view.
        assertNotNull(latestDialog().findViewById(R.id.star5));

        // The same channel is not offered for a second subscribe in this session.
        activity.subscribeButton.performClick();
        assertEquals(activity.getString(R.string.channel_subed), ShadowToast.getTextOfLatestToast());
        // The repeat press shows the already-subscribed toast and starts no service.
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void tooShortAWatchShowsTheNoWatchDialogWhoseWatchOpensTheVideoAgain() {
        ActivityController<SubscribeActivity> controller = open("subByWebView", "0");
        SubscribeActivity activity = controller.get();
        subscribe(activity);
        // Three seconds is under the ten-second watch time, so no credit and the no-watch dialog
        // shows.
        comeBackAfter(controller, 3);
        Dialog dialog = latestDialog();
        assertTrue(texts(dialog).contains(activity.getString(R.string.no_watch_video)));
        assertEquals(500, points(TESTER));
        click(dialog, R.id.btnAgree);
        assertVideoOpened(activity, "subOwner001");
    }

    @Test
    public void subscribeModeOneWithoutItsDurationCountsTheWatch() {
        ActivityController<SubscribeActivity> controller = open("subByWebView", "0");
        // Subscribe mode 1 with an empty duration credits even a zero-second return. These statics
        // outlive the test, so finally puts back "0" and "60".
        S2Application.subscribeMode = "1";
        S2Application.subscribeModeDuration = "";
        try {
            subscribe(controller.get());
            comeBackAfter(controller, 0);
            awaitCredit("530");
        } finally {
            S2Application.subscribeMode = "0";
            S2Application.subscribeModeDuration = "60";
        }
    }

    @Test
    public void withTheWebViewSettingTheVideoOpensInTheWebViewScreenAndWithoutOverlayPermissionTheSettingsOpenFirst() {
        // With no overrides the seed's subByWebView applies. It routes the video to
        // SubscribeWebViewActivity, with the video id as an extra.
        SubscribeActivity activity = open().get();
        activity.subscribeButton.performClick();
        assertNotNull(shadowOf(activity).getNextStartedService());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscribeWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("subOwner001", next.getStringExtra("INTENT_EXTRA_VIDEO_ID"));
        ActivityController<SubscribeWebViewActivity> webScreen = Robolectric.buildActivity(SubscribeWebViewActivity.class, next).setup();
        assertEquals("http://www.youtube.com/video/subOwner001", shadowOf(webScreen.get().webView).getLastLoadedUrl());
        webScreen.get().onBackPressed();
        // Leaving the web screen with back stores the endTime stamp that the subscribe screen
        // reads on return.
        assertFalse(PrefUtils.getString("endTime").isEmpty());

        ShadowSettings.setCanDrawOverlays(false);
        shadowOf(activity).clearNextStartedActivities();
        activity.subscribeButton.performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", settings.intent.getAction());
        // Without overlay permission, the screen first opens the overlay settings for result with
        // request code 100, and starts no service.
        assertEquals(100, settings.requestCode);
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void quickModeStartsTheCampaignOnTheServerAndTheReturnCompletesItWithoutTheTimer() {
        ActivityController<SubscribeActivity> controller = open("quickMode", "1", "subByWebView", "0");
        SubscribeActivity activity = controller.get();
        activity.subscribeButton.performClick();
        // previousCampaignId becomes 101 once the server has accepted the start. awaitingReturn
        // marks that the next resume should complete the campaign.
        TestSupport.waitFor(() -> activity.previousCampaignId.equals("101"));
        assertTrue(activity.awaitingReturn);
        assertVideoOpened(activity, "subOwner001");
        // A zero-second return is still credited because quick mode skips the watch timer.
        comeBackAfter(controller, 0);
        awaitCredit("530");
        assertEquals(530, points(TESTER));
    }

    @Test
    public void aFullCampaignAnswers605WhoseOkGoesOnToTheNextCampaign() {
        ActivityController<SubscribeActivity> controller = open("subByWebView", "0");
        SubscribeActivity activity = controller.get();
        subscribe(activity);
        synchronized (Server.class) {
            // The campaign becomes full between the press and the return. The server then refuses
            // the completion with 605, shown as the full-campaign dialog, and points stay at 500.
            campaign("101").progress = campaign("101").total;
        }
        comeBackAfter(controller, 11);
        // Earlier dialogs can still be the latest one, so the wait also requires an AlertDialog
        // that is showing the full message.
        TestSupport.waitFor(() -> latestDialog() instanceof AlertDialog && latestDialog().isShowing()
                && texts(latestDialog()).contains("This campaign is full, please choose another one"));
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals(500, points(TESTER));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> activity.getString(R.string.wait_new_channel).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theServersDailyLimitAnswers606AndTheLimitDialogsWatchOpensTheViewScreen() {
        ActivityController<SubscribeActivity> controller = open("subByWebView", "0");
        SubscribeActivity activity = controller.get();
        subscribe(activity);
        synchronized (Server.class) {
            // With todaySub at 0 the server has no subscriptions left for today and answers 606.
            Server.state().settings.addProperty("todaySub", "0");
        }
        comeBackAfter(controller, 11);
        TestSupport.waitFor(() -> latestDialog().isShowing() && texts(latestDialog()).contains("Daily Subscribe Limited !"));
        assertEquals(500, points(TESTER));
        click(latestDialog(), R.id.btnAgree);
        // The limit dialog's agree button opens ViewActivity rather than replaying the video.
        assertEquals(ViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHiddenWebViewCheckDecidesBetweenTheNotSubscribedMessageAndTheReward() {
        // checkSubType set to 3 turns on the hidden WebView check of the video page.
        ActivityController<SubscribeActivity> controller = open("checkSubType", "3", "subByWebView", "0");
        SubscribeActivity activity = controller.get();
        // Not signed in to YouTube: the login-required dialog leads to the YouTube sign-in.
        activity.subscribeButton.performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The YouTube sign-in is started for result, so it is read from the for-result queue.
        assertEquals(LoginYoutubeActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        S2Application.saveYoutubeUser(new YoutubeUser("Jane Tester", ""));
        subscribe(activity);
        // Back after the watch time, the video page loads in the hidden WebView, which then asks the
        // page for its HTML.
        ShadowWebView page = shadowOf(activity.webView);
        // The page callbacks are run before the return, so the screen's page-finished handling has
        // already happened. The return then injects the script that sends the page's HTML to
        // HTMLOUT.
        page.performSuccessfulPageLoadClientCallbacks();
        comeBackAfter(controller, 11);
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.processHTML("));
        SubscribeActivity.HtmlOutputInterface bridge = (SubscribeActivity.HtmlOutputInterface) page.getJavascriptInterface("HTMLOUT");

        // The check reads the subscribed flag in the page's subscribeButtonRenderer JSON. false
        // shows the failed message and credits nothing; true on the next call credits 30.
        bridge.processHTML("<html>{\"subscribeButtonRenderer\":{\"subscribed\":false}}</html>");
        idle();
        assertTrue(texts(latestDialog()).contains(activity.getString(R.string.sub_failed_content)));
        assertEquals(500, points(TESTER));

        bridge.processHTML("<html>{\"subscribeButtonRenderer\":{\"subscribed\":true}}</html>");
        awaitCredit("530");
        assertEquals(530, points(TESTER));
    }

    @Test
    public void theResumeServiceBringsTheSameScreenBackWithItsCampaign() throws InterruptedException {
        ActivityController<SubscribeActivity> controller = open("timeWaitSub2", "1");
        CampaignInfo campaign = controller.get().campaignInfo;
        // The service intent is built here with the campaignInfo and orderBy extras, so the
        // relaunched screen can read the same campaign back from them.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ResumeApplicationService.class)
                .putExtra("campaignInfo", campaign).putExtra("orderBy", "1");
        ServiceController<ResumeApplicationService> service = Robolectric.buildService(ResumeApplicationService.class, start).create().startCommand(0, 1);
        Thread.sleep(1100); // the video is watched for longer than the watch time
        service.get().overlayView.performClick();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SubscribeActivity.class.getName(), back.getComponent().getClassName());
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing screen forward instead of stacking a
        // new one. The service stops itself once the overlay has been tapped.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // Had the screen gone, the new one goes on with the same campaign and times the watch from
        // its start, so the return is credited.
        ActivityController<SubscribeActivity> relaunched = Robolectric.buildActivity(SubscribeActivity.class, back).create().start();
        SubscribeActivity again = relaunched.get();
        assertEquals("101", again.campaignId);
        assertEquals("Owner Channel", again.channelNameText.getText().toString());
        assertTrue(again.waitingForSubscribe);
        // Resuming now runs the return handling, which credits 530 because the watch is timed from
        // the first start.
        relaunched.resume().visible();
        awaitCredit("530");
    }
}
