/*
 * Drives the new-campaign flow as a user would: Home's campaign-type dialog starts SearchActivity,
 * a pasted link becomes a result row and a stored history entry, and clicking that row hands the
 * video to CreateCpActivity, where count, cost and save are checked against the stub server. Every
 * test starts from a fresh stub server with the tester signed in, so the seeded campaign list and
 * the tester's 500 coins are known values. The helpers build on each other: search opens the
 * screen, paste submits a query, createScreen chains both with a row click, and save types a count
 * and confirms it.
 */
package dev.brasano.sub4subpaid.my_account.newcampaign;

import static dev.brasano.sub4subpaid.my_account.MyCampaignActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;


import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dev.brasano.sub4subpaid.HomeActivity;
import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.TestSupport;
import dev.brasano.sub4subpaid.database.SearchHistory;
import stubserver.Server;
import stubserver.State;
import unnamed.PrefUtils;

/** A new campaign from Home's type dialog: the link search with its history, and the create screen. */
@RunWith(RobolectricTestRunner.class)
public class NewCampaignTest {
    private static final String TESTER = "tester@example.com";
    private static final String VIDEO = "https://www.youtube.com/watch?v=abcDEF12345&t=5";

    @Before
    public void signedIn() {
        TestSupport.freshServer();
        TestSupport.signIn(TESTER);
        // S2Application.country is a static field, so it outlives a single test in the same JVM;
        // setting it before each test keeps the tests independent of one another.
        S2Application.country = "US";
    }

    /** Home's campaign-type dialog with this type checked, and the search screen its OK opens. */
    private static ActivityController<SearchActivity> search(int type) {
        HomeActivity home = TestSupport.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.btn_campaign).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.radioGroup)).check(type);
        dialog.findViewById(R.id.agree).performClick();
        // Under Robolectric, Home only records the intent it started, so the test builds
        // SearchActivity from that intent itself; setup runs it through create, start and resume.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // Callers count adapter rows after this, and the progress bar turns invisible only once
        // the first load has finished.
        TestSupport.waitFor(() -> controller.get().pbLoadMore.getVisibility() == View.INVISIBLE);
        return controller;
    }

    private static void paste(SearchActivity activity, String link) {
        // Passing false only fills in the text; the search itself runs when btnSearch is clicked.
        activity.searchView.setQuery(link, false);
        activity.findViewById(R.id.btnSearch).performClick();
    }

    /** The stored history, read off the main thread as the app reads it. */
    private static List<SearchHistory> history(SearchActivity activity) {
        try {
            // getHistoryBefore(Integer.MAX_VALUE) takes every row whose key is below the largest
            // int, which is the whole history; get() blocks until the worker thread returns.
            return Executors.newSingleThreadExecutor().submit(() -> activity.database.searchDao().getHistoryBefore(Integer.MAX_VALUE)).get();
        } catch (Exception e) {
            // Wraps the checked execution and interrupt exceptions, so a failed read fails the
            // test without every caller declaring throws.
            throw new AssertionError(e);
        }
    }

    private static CreateCpActivity createScreen() {
        SearchActivity activity = search(R.id.radioBtnViewLike).get();
        paste(activity, VIDEO);
        // Clicking the result must both finish the search screen and start the create screen; the
        // two asserts below check each.
        row(activity.recyclerView, 0).performClick();
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateCpActivity.class.getName(), intent.getComponent().getClassName());
        return TestSupport.start(CreateCpActivity.class, intent);
    }

    /** Presses save and the confirm dialog's OK. */
    private static void save(CreateCpActivity activity, String count) {
        activity.edValue.setText(count);
        activity.btnSave.performClick();
        // This assumes the dialog that btnSave opened is the latest one and holds btnAgree.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree).performClick();
    }

    @Test
    public void aPastedLinkGivesAResultAndAHistoryRowKeptAcrossRestartsThatCanBeDeleted() {
        ActivityController<SearchActivity> first = search(R.id.radioBtnViewLike);
        SearchActivity activity = first.get();
        // A fresh server has no history, so nothing is listed before the first paste.
        assertEquals(0, activity.adapter.getItemCount());
        paste(activity, VIDEO);
        assertEquals(1, activity.adapter.getItemCount());
        // The id is the v parameter, with &t=5 dropped, and the thumbnail URL is built from that
        // id.
        assertEquals("abcDEF12345", activity.adapter.items.get(0).sourceId);
        assertEquals("https://img.youtube.com/vi/abcDEF12345/0.jpg", activity.adapter.items.get(0).thumbUrl);
        // The history row is written off the main thread, so the test polls for it instead of
        // asserting at once.
        TestSupport.waitFor(() -> history(activity).size() == 1);

        // A shorts link is refused for a view-like campaign with an alert, and text that is not a
        // URL only raises a toast; neither adds a result.
        paste(activity, "https://www.youtube.com/shorts/short00001");
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.short_video_not_allowed), shadowOf(warning).getMessage().toString());
        paste(activity, "my channel");
        assertEquals(activity.getString(R.string.invalid_channel_url), ShadowToast.getTextOfLatestToast());
        // Destroying the first screen and opening a new one proves that the history comes from
        // storage, not from the old adapter.
        first.pause().stop().destroy();

        SearchActivity again = search(R.id.radioBtnViewLike).get();
        assertEquals(1, again.adapter.getItemCount());
        assertEquals("abcDEF12345", again.adapter.items.get(0).sourceId);
        View historyRow = row(again.recyclerView, 0);
        assertEquals(View.VISIBLE, historyRow.findViewById(R.id.ivDelete).getVisibility());
        historyRow.findViewById(R.id.ivDelete).performClick();
        // The adapter drops the row at once, while the database delete finishes later, hence the
        // poll.
        assertEquals(0, again.adapter.getItemCount());
        TestSupport.waitFor(() -> history(again).isEmpty());
    }

    @Test
    public void shortsLinksFitShortVideoCampaignsAndCommentCampaignsShowTheirNotice() {
        // The same shorts link that was refused above is accepted here, and the path segment after
        // /shorts/ becomes the source id.
        SearchActivity shorts = search(R.id.radioBtnShortVideo).get();
        paste(shorts, "https://www.youtube.com/shorts/short00001");
        assertEquals("short00001", shorts.adapter.items.get(0).sourceId);

        // The notice appears as soon as the screen opens, so the returned controller is not
        // needed.
        search(R.id.radioBtnComment);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.create_comment_campaign_notice),
                shadowOf(notice).getMessage().toString());
    }

    @Test
    public void theCostFollowsTheCountAndSavingCreatesTheCampaignAndChargesIt() {
        CreateCpActivity activity = createScreen();
        // With 12 units costing 360, the price is 30 coins each, so 10 units cost 300 and the
        // tester's 500 falls to 200, as the end of this test expects.
        assertEquals("500", activity.tvCoin.getText().toString());
        assertEquals("(min: 10, max: 1000)", activity.tvMaxMin.getText().toString());
        activity.edValue.setText("12");
        assertEquals("Cost: 360 coins", activity.tvCoinConverted.getText().toString());

        // the special offer of the coin shop, counting down
        TestSupport.waitFor(() -> activity.rlSpecialInfo.getVisibility() == View.VISIBLE);
        assertEquals("1500 coins", activity.tvSpecialCoin.getText().toString());
        assertEquals(View.GONE, activity.lrNotice.getVisibility());
        // Idling the main looper advances Robolectric's clock, so a ticking countdown must read
        // differently two seconds later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String left = activity.tvCountdown.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(left, left.matches("\\d\\d:\\d\\d:\\d\\d") && !left.equals(activity.tvCountdown.getText().toString()));

        // 5 is below the minimum of 10, so it is invalid; 20 costs 600, more than the 500 coins
        // the client holds, so it is refused locally and the server keeps its 9 seeded campaigns.
        save(activity, "5");
        assertEquals(activity.getString(R.string.invalid_number), activity.tvCoinConverted.getText().toString());
        assertEquals(activity.getString(R.string.pls_input_valid_number), ShadowToast.getTextOfLatestToast());
        save(activity, "20");
        assertEquals(activity.getString(R.string.not_enough_coin), ShadowToast.getTextOfLatestToast());
        assertEquals(9, Server.state().campaigns.size());

        // coins spent elsewhere: the server refuses and its message shows, the screen stays
        Server.state().user(TESTER).point = "100";
        save(activity, "10");
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Not enough coins"));
        assertFalse(activity.isFinishing());
        assertEquals(9, Server.state().campaigns.size());

        Server.state().user(TESTER).point = "500";
        save(activity, "10");
        TestSupport.waitFor(activity::isFinishing);
        // The new campaign is appended after the 9 seeded ones, and its type "2" matches the
        // view-like choice made in createScreen.
        State.Campaign created = Server.state().campaigns.get(9);
        assertEquals("abcDEF12345", created.videoId);
        assertEquals("2", created.campaignType);
        assertEquals("10", created.total);
        assertEquals("1", created.userId);
        // 500 − 10 × 30 = 200, both on the server and in the cached preference.
        assertEquals(200, Server.state().points(TESTER));
        assertEquals("200", PrefUtils.getString("pref_user_point"));
    }
}
