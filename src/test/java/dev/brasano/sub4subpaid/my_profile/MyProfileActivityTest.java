/*
 * Opens MyProfileActivity through the avatar in Home's drawer header and checks the figures it
 * loads from the stub server, then opens PayHistoryActivity and pages through purchases seeded
 * into the server. layOut gives the list a fixed 480×300 window, so only a few rows are bound; row
 * scrolls when it has to, and a large scroll triggers the next page.
 */
package dev.brasano.sub4subpaid.my_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dev.brasano.sub4subpaid.HomeActivity;
import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.TestSupport;
import stubserver.Server;
import stubserver.State;
import unnamed.InitialsDrawable;

/** The profile as Home's avatar opens it, and its payment history. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {
    private static final String TESTER = "tester@example.com";

    @Before
    public void signedIn() {
        TestSupport.freshServer();
        TestSupport.signIn(TESTER);
    }

    private static MyProfileActivity fromHome() {
        HomeActivity home = TestSupport.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.ivThumb).performClick();
        MyProfileActivity profile = TestSupport.start(MyProfileActivity.class, shadowOf(home).getNextStartedActivity());
        // The fields are filled only after the server answers, so a non-empty email marks the load
        // as done.
        TestSupport.waitFor(() -> profile.tvEmail.getText().length() > 0);
        return profile;
    }

    /** Coin purchases of the tester (100 coins each, a day apart, the last one newest) and one of another user. */
    private static void purchases(int count) {
        // Holding the Server.class monitor while adding means that code locking the same monitor
        // never sees a half-seeded list.
        synchronized (Server.class) {
            // i runs from 0 to count inclusive, so count rows belong to the tester and one more to
            // another user; purchases(12) gives tester coins 100 to 111 and then the owner's row.
            for (int i = 0; i <= count; i++) {
                State.Purchase p = new State.Purchase();
                p.email = i < count ? TESTER : "owner@example.com";
                p.productId = "coin_pack_100";
                p.orderId = "GPA.0000-0000-0000-" + (10000 + i);
                p.purchaseToken = "token" + i;
                // Each step of i adds 86,400,000 ms, which is one day, so a higher i means a newer
                // purchase.
                p.purchaseTime = String.valueOf(1764547200000L + i * 86_400_000L);
                p.coin = String.valueOf(100 + i);
                Server.state().purchases.add(p);
            }
        }
    }

    /** Lays the list out in a short window, so that it can scroll. */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
    }

    private static View row(RecyclerView list, int position) {
        layOut(list);
        // A row outside the short window has no view holder; scrolling and laying out again binds
        // it.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            layOut(list);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsTheUsersProfileFromTheServer() {
        MyProfileActivity profile = fromHome();
        assertEquals(TESTER, profile.tvEmail.getText().toString());
        assertEquals("Tester Channel", profile.tvChannelName.getText().toString());
        assertEquals("Joined: 01/01/2023", profile.tvJointAt.getText().toString());
        assertEquals("500", profile.tvCoin.getText().toString());
        assertTrue(profile.ivThumb.getDrawable() instanceof InitialsDrawable);
        // 12 subscribes this month (4th), 40 views (2nd); campaigns 108 (running) and 109 (done)
        assertEquals(List.of("12", "4", "40", "2", "1", "1", "42", "140"), List.of(profile.tvSubThisMonth.getText().toString(),
                profile.tvRankSubThisMonth.getText().toString(), profile.tvViewThisMonth.getText().toString(),
                profile.tvRankViewThisMonth.getText().toString(), profile.tvCompletedCampaigns.getText().toString(),
                profile.tvInCompletedCampaigns.getText().toString(), profile.tvTotalSubs.getText().toString(),
                profile.tvTotalViews.getText().toString()));
        // The progress dialog must be closed again once the profile has loaded.
        assertFalse(profile.progressDialog.isShowing());
    }

    @Test
    public void thePaymentHistoryPagesTheUsersPurchasesNewestFirst() {
        purchases(12);
        MyProfileActivity profile = fromHome();
        profile.ivPaymentHistory.performClick();
        PayHistoryActivity history = TestSupport.start(PayHistoryActivity.class, shadowOf(profile).getNextStartedActivity());
        // The first page holds 10 of the tester's 12 purchases, and lastIndex "9" is the index of
        // its last row; the other user's purchase is never listed.
        TestSupport.waitFor(() -> history.adapter.getItemCount() == 10);
        assertEquals("9", history.lastIndex);
        assertEquals(history.getString(R.string.buy_coin_history), history.toolbar.getTitle().toString());
        // Row 0 shows 111 coins, the tester's purchase at i = 11, so the newest comes first.
        assertEquals(List.of("111", "Purchased: 12/12/2025", "Completed"), TestSupport.texts(row(history.rcvViewers, 0)));

        layOut(history.rcvViewers);
        // Scrolling far past the end reaches the bottom, which loads the next page.
        history.rcvViewers.scrollBy(0, 20000);

        TestSupport.waitFor(() -> history.adapter.getItemCount() == 12);
        // After the last page lastIndex is "-1", the last row is the oldest purchase (100 coins),
        // and the load-more bar is gone.
        assertEquals("-1", history.lastIndex);
        assertEquals("100", TestSupport.texts(row(history.rcvViewers, 11)).get(0));
        assertEquals(View.GONE, history.pbLoadMore.getVisibility());

        // A refresh starts again from the first page, so the count and lastIndex go back to 10 and
        // "9".
        history.onRefresh();
        TestSupport.waitFor(() -> history.adapter.getItemCount() == 10 && !history.swipeRefreshLayout.isRefreshing());
        assertEquals("9", history.lastIndex);
    }
}
