/*
 * Tests the owner's campaign list and a campaign's detail against the stub server. fromHome opens
 * My campaigns through Home's button. The list pages by filterCampaignId, which is 103 after the
 * first page and -1 once the last page is in. layOut, scrollDown and row give a RecyclerView a
 * fixed 480 by 300 window, so rows bind and scrolling asks for the next page. Campaigns are added
 * or changed under the Server.class lock, and removes and reports go through a row's options popup
 * and a confirmation dialog.
 */
package dev.brasano.sub4subpaid.my_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;


import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dev.brasano.sub4subpaid.HomeActivity;
import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.TestSupport;
import dev.brasano.sub4subpaid.my_account.detail.CpDetailActivity;
import stubserver.Server;
import stubserver.State;

/** My campaigns as Home opens it, and a campaign's detail as a row opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyCampaignActivityTest {
    private static final String OWNER = "owner@example.com";

    @Before
    public void signedIn() {
        TestSupport.freshServer();
        TestSupport.signIn(OWNER);
    }

    /** Gives the owner campaigns 110.. (views, 10 each), so that the list has more than one page. */
    private static void moreCampaigns(int count) {
        // The campaigns are added to the server's shared list under its lock, so a request being
        // served never sees one half built.
        synchronized (Server.class) {
            for (int i = 0; i < count; i++) {
                State.Campaign c = new State.Campaign();
                c.campaignId = String.valueOf(110 + i);
                c.userId = "2";
                c.userName = OWNER;
                c.campaignType = "3";
                c.sourceId = c.videoId = "vidMore" + i;
                c.sourceName = "More " + i;
                c.thumb = "";
                c.total = "10";
                c.progress = "0";
                c.timeCreate = "1765100000";
                c.timeFinish = "";
                c.country = "US";
                Server.state().campaigns.add(c);
            }
        }
    }

    static MyCampaignActivity fromHome() {
        HomeActivity home = TestSupport.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.btn_myCampaign).performClick();
        // Under Robolectric, Home only records the intent it starts, so the list activity is built
        // from that recorded intent.
        return TestSupport.start(MyCampaignActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /** Lays the list out in a short window, so that its rows are bound and it can scroll. */
    public static void layOut(RecyclerView list) {
        // Exact 480 by 300 specs force a measure and layout without a real window, so only the
        // rows that fit are bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
    }

    /** Scrolls down the list as a finger would, which asks for the next page near its end. */
    public static void scrollDown(RecyclerView list) {
        layOut(list);
        // 20000 pixels goes past the end of the loaded rows, so the last row comes into view and
        // the list asks for its next page.
        list.scrollBy(0, 20000);
    }

    public static View row(RecyclerView list, int position) {
        layOut(list);
        // A row that is not bound in the 300-pixel window is scrolled to, and the list is laid out
        // again so its holder exists.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            layOut(list);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void listsPagesRefreshesAndRemovesTheOwnersCampaigns() {
        moreCampaigns(5);
        Server.state().campaign("114").progress = ""; // no count yet: its row shows no bar
        MyCampaignActivity activity = fromHome();
        // The owner has 7 campaigns here, so with 5 more the 12 split into a page of 10 and a page
        // of 2, with the highest id, 114, first.
        TestSupport.waitFor(() -> activity.adapter.getItemCount() == 10);
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
        assertEquals("114", activity.adapter.items.get(0).getCampaignId());
        assertEquals("103", activity.filterCampaignId);
        assertEquals(View.GONE, row(activity.recyclerView, 0).findViewById(R.id.pbState).getVisibility());
        // each row: source, progress of total with the kind's word, the bar
        List<String> texts = TestSupport.texts(row(activity.recyclerView, 5));
        assertTrue(texts.toString(), texts.contains("shortOwner01") && texts.contains("7/60 " + activity.getString(R.string.views)));
        assertTrue(TestSupport.texts(row(activity.recyclerView, 6)).contains("2/30 " + activity.getString(R.string.comments)));

        scrollDown(activity.recyclerView);
        TestSupport.waitFor(() -> activity.adapter.getItemCount() == 12);
        // After the second page, filterCampaignId is -1, meaning no more pages, and the load-more
        // bar is hidden.
        assertEquals("-1", activity.filterCampaignId);
        List<String> last = TestSupport.texts(row(activity.recyclerView, 10));
        assertTrue(last.toString(), last.contains("20/20 " + activity.getString(R.string.subscribes)));
        assertEquals(View.GONE, activity.pbLoadMore.getVisibility());

        // back up, a refresh, down again: the second page is asked for again; the rows, the one
        // that had no bar among them, all show the bar of their counts
        activity.recyclerView.scrollBy(0, -20000);
        Server.state().campaign("114").progress = "0";
        // With progress set to 0, row 114 now shows a bar. The refresh reloads only the first 10
        // rows, so the second page comes back only when the list is scrolled down again.
        activity.onRefresh();
        TestSupport.waitFor(() -> activity.adapter.getItemCount() == 10 && !activity.swipeRefreshLayout.isRefreshing());
        for (int i = 0; i < 4; i++) assertEquals(View.VISIBLE, row(activity.recyclerView, i).findViewById(R.id.pbState).getVisibility());
        scrollDown(activity.recyclerView);
        TestSupport.waitFor(() -> activity.adapter.getItemCount() == 12);

        // Removing the first row deletes 114 on the server and from the list, so 12 rows become 11
        // and 113 moves to the top.
        remove(activity, 0);
        assertFalse(popup().isShowing());
        TestSupport.waitFor(() -> activity.adapter.getItemCount() == 11);
        assertEquals("113", activity.adapter.items.get(0).getCampaignId());
        assertNull(Server.state().campaign("114"));

        // gone from the server meanwhile: the server refuses, the list stays as it was
        Server.state().campaigns.remove(Server.state().campaign("113"));
        remove(activity, 0);
        TestSupport.waitFor(() -> "Remove campaign fail. Try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, activity.adapter.getItemCount());
    }

    /** The row's options, remove, and the confirmation's OK. */
    private static void remove(MyCampaignActivity activity, int position) {
        row(activity.recyclerView, position).findViewById(R.id.ivOptions).performClick();
        // The options icon opens a popup window, found as the application's latest popup, and its
        // remove item raises the confirmation dialog.
        popup().getContentView().findViewById(R.id.remove).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnAgree).performClick();
        // Agree closes the confirmation at once, before the remove reply arrives, so callers wait
        // on the list afterwards.
        assertFalse(confirm.isShowing());
    }

    @Test
    public void aRowOpensItsDetailWithViewersPagesAndReportsOne() {
        synchronized (Server.class) {
            State.Campaign c = Server.state().campaign("101");
            // Nine more viewers on campaign 101 make the detail load 10 viewers first and 2 more
            // when it is scrolled.
            for (int i = 0; i < 9; i++) c.doneBy.add("later" + i + "@gmail.com");
        }
        MyCampaignActivity list = fromHome();
        TestSupport.waitFor(() -> list.adapter.getItemCount() == 7);
        // Row 6 is the last of the owner's 7 campaigns, campaign 101, and clicking it starts the
        // detail activity.
        row(list.recyclerView, 6).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(CpDetailActivity.class.getName(), intent.getComponent().getClassName());

        CpDetailActivity detail = TestSupport.start(CpDetailActivity.class, intent);
        assertEquals(detail.getString(R.string.campaign_detail), detail.getSupportActionBar().getTitle());
        TestSupport.waitFor(() -> detail.adapter.viewers.size() == 10);
        RecyclerView viewers = detail.findViewById(R.id.rcvViewers);
        // Row 0 of the viewer list is a header with the campaign's channel, counts, state and
        // kind, so the first viewer is in row 1.
        List<String> header = TestSupport.texts(row(viewers, 0));
        assertTrue(header.toString(), header.containsAll(List.of("Owner Channel", "UCowner00000000000000001", "3", "50",
                detail.getString(R.string.inprogress), detail.getString(R.string.Subscribers))));
        // the viewer's name is masked; the day of the credit is shown
        List<String> first = TestSupport.texts(row(viewers, 1));
        assertTrue(first.toString(), first.contains("ale**********wer"));
        assertTrue(first.toString(), first.get(1).startsWith("Subscribed on "));

        scrollDown(viewers);
        TestSupport.waitFor(() -> detail.adapter.viewers.size() == 12);
        // lastViewerId becomes -1 once the last page of viewers has loaded.
        assertEquals("-1", detail.lastViewerId);

        // Reporting the viewer in row 2 makes the stub server record a report with that viewer's
        // email and campaign 101, followed by the success toast.
        row(viewers, 2).findViewById(R.id.ivOptions).performClick();
        popup().getContentView().findViewById(R.id.lnrReport).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(confirm.getWindow().getDecorView()).contains(detail.getString(R.string.confirm_report_user)));
        confirm.findViewById(R.id.btnAgree).performClick();
        TestSupport.waitFor(() -> !Server.state().reports.isEmpty());
        State.Report report = Server.state().reports.get(0);
        assertEquals("bo@gmail.com", report.viewerEmail);
        assertEquals("101", report.campaignId);
        TestSupport.waitFor(() -> detail.getString(R.string.report_user_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
