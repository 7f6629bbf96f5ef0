/*
 * Robolectric tests that reach SubcribeRewardActivity the way a user does, against a fresh stub
 * server with a signed-in tester. HomeActivity's drawer header row is tapped, and the intent that
 * tap recorded is then started. One test walks the bottom navigation through the rank, history and
 * bonus tabs. On each tab it waits for the fragment's adapter to fill and checks that only the
 * chosen fragment is shown. The other test turns on server maintenance between tabs and expects a
 * toast and an empty history list.
 */
package dev.brasano.sub4subpaid.user_reward;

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
import org.robolectric.shadows.ShadowToast;

import dev.brasano.sub4subpaid.HomeActivity;
import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.TestSupport;
import stubserver.Server;

/** The rewards ranks as the drawer's leaderboard row opens them: rank, winners and rewards tabs. */
@RunWith(RobolectricTestRunner.class)
public class SubcribeRewardActivityTest {
    @Before
    public void signedIn() {
        TestSupport.freshServer();
        TestSupport.signIn("tester@example.com");
    }

    /**
     * The intent is the one the drawer click recorded, so any extras HomeActivity puts on it reach
     * the reward screen unchanged.
     */
    private static SubcribeRewardActivity fromHome() {
        HomeActivity home = TestSupport.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.lnrNaviLeaderBoard).performClick();
        return TestSupport.start(SubcribeRewardActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /**
     * The measure and layout are forced to an exact 480 by 2000 px first. Without a layout pass,
     * findViewHolderForAdapterPosition returns null for a row that was never bound, and reading
     * its itemView would throw.
     */
    private static List<String> row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return TestSupport.texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * All three checks are needed, because a hidden fragment stays added. Only the fragment that
     * is added, not hidden, and whose view sits directly in frame_container counts as the one on
     * screen.
     */
    private static boolean shown(SubcribeRewardActivity activity, androidx.fragment.app.Fragment fragment) {
        return fragment.isAdded() && !fragment.isHidden() && fragment.getView().getParent() == activity.findViewById(R.id.frame_container);
    }

    @Test
    public void eachTabIsFilledFromTheServerAndTheTabsSwitch() {
        SubcribeRewardActivity activity = fromHome();
        assertEquals(activity.getString(R.string.sub_reward), activity.getSupportActionBar().getTitle().toString());
        TestSupport.waitFor(() -> activity.rankFragment.rankAdapter.getItemCount() == 5);
        assertTrue(shown(activity, activity.rankFragment));
        // The guide must start with a day count and the fixed phrase; any text may follow the
        // period. For example, "3 days until the next rewards. Top five win" matches.
        assertTrue(activity.rankFragment.tvGuide.getText().toString().matches("\\d+ days until the next rewards\\..*"));
        // Ranks are zero-padded to two digits: positions 0 and 3 show "01" and "04". The signed-in
        // tester's channel is fourth, with 12 subscribes.
        assertEquals(List.of("01", "Alice Cooks", "40", "subscribes"), row(activity.rankFragment.recyclerView, 0));
        assertEquals(List.of("04", "Tester Channel", "12", "subscribes"), row(activity.rankFragment.recyclerView, 3));

        activity.bottomNavigationView.setSelectedItemId(R.id.action_history);
        // The condition is polled, so it checks for null first; this tab's adapter may not exist
        // yet when polling starts.
        TestSupport.waitFor(() -> activity.historyFragment.historyAdapter != null && activity.historyFragment.historyAdapter.getItemCount() == 4);
        assertTrue(shown(activity, activity.historyFragment));
        assertFalse(shown(activity, activity.rankFragment));
        assertEquals(List.of("01", "Alice Cooks", "Subscribed: 52 times", "Received: 5000 coins"), row(activity.historyFragment.recyclerView, 0));

        activity.bottomNavigationView.setSelectedItemId(R.id.action_bonus);
        TestSupport.waitFor(() -> activity.bonusFragment.adapter != null && activity.bonusFragment.adapter.getItemCount() == 5);
        assertTrue(shown(activity, activity.bonusFragment));
        assertEquals(List.of("1", "5000"), row(activity.bonusFragment.recyclerView, 0));
        // GONE rather than INVISIBLE, so the hidden thumbnail takes no room. The lookup has no
        // layout pass of its own and relies on the one row forced just before having bound
        // position 3 too.
        assertEquals(View.GONE, activity.bonusFragment.recyclerView.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.ivThumb).getVisibility());

        activity.bottomNavigationView.setSelectedItemId(R.id.action_reward);
        TestSupport.waitFor(() -> shown(activity, activity.rankFragment));
        assertFalse(shown(activity, activity.bonusFragment));
        // Once all three tabs have loaded, no progress dialog may still be open.
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void aServerErrorIsShown() {
        SubcribeRewardActivity activity = fromHome();
        TestSupport.waitFor(() -> activity.rankFragment.rankAdapter.getItemCount() == 5);

        // Maintenance is switched on only after the rank tab has loaded, so the history load is
        // the first call to fail. The state is changed while holding the Server.class monitor.
        synchronized (Server.class) {
            Server.state().settings.addProperty("maintenance", "1");
        }
        activity.bottomNavigationView.setSelectedItemId(R.id.action_history);
        TestSupport.waitFor(() -> "Server maintenance".equals(ShadowToast.getTextOfLatestToast()));

        // The failed load leaves the history adapter existing but empty.
        assertEquals(0, activity.historyFragment.historyAdapter.getItemCount());
    }
}
