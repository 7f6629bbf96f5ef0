/*
 * Tests LoginActivity under Robolectric, with a fresh stub server for each test. Play services are
 * missing here, so the tests check the sign-in button's delayed appearance and its error dialog,
 * and the stop of a stored-email login at the integrity step. They also check what a login answer
 * does, taking that answer from TestSupport.signIn or passing the server's own answer into
 * LoginActivity's callback through reflection.
 */
package dev.brasano.sub4subpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dev.brasano.sub4subpaid.noti.NotiActivity;
import stubserver.Server;
import stubserver.SessionRoutes;
import unnamed.ApiCallback;
import unnamed.AppSettings;
import unnamed.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    @Test
    public void signInButtonReportsMissingPlayServices() {
        LoginActivity login = TestSupport.start(LoginActivity.class, new Intent());
        // The button starts hidden and appears after a delay, which two simulated seconds cover.
        assertEquals(View.GONE, login.signInButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, login.signInButton.getVisibility());

        login.signInButton.getChildAt(0).performClick(); // the button inside Google's SignInButton
        assertNotNull("Play services' error dialog", ShadowDialog.getLatestDialog());
        assertNull("no sign-in started without Play services", shadowOf(login).getNextStartedActivityForResult());
    }

    @Test
    public void storedEmailLoginStopsAtTheIntegrityCheck() {
        // A stored email makes login proceed without a button press; the integrity check fails
        // here, so the activity shows a toast and goes no further.
        PrefUtils.putString("pref_user_email", "tester@example.com");
        LoginActivity login = TestSupport.start(LoginActivity.class, new Intent());
        assertEquals(login.getString(R.string.create_secure_email_err), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull("nothing was sent to the server", Server.state().user("tester@example.com").lastLoginAt);
    }

    @Test
    public void saveUserDataStoresTheServersAnswer() {
        // signIn returns the AppSettings answer it applied, so the statics are compared against
        // that answer rather than fixed numbers; note that timeWaitSub2 lands in
        // S2Application.timeWaitSub.
        AppSettings answer = TestSupport.signIn("owner@example.com");
        assertEquals("owner@example.com", PrefUtils.getString("pref_user_email"));
        assertEquals("2000", PrefUtils.getString("pref_user_point"));
        assertEquals("token-owner-0002", PrefUtils.getString("pref_app_token"));
        assertEquals(answer.campaignMax, S2Application.campaignMax);
        assertEquals(answer.timeWaitSub2, S2Application.timeWaitSub);
        // The owner account is a VIP, unlike the tester account, whose VIP badge Home hides.
        assertEquals("1", S2Application.vipFlag);
        assertEquals(answer.enableViewMode, S2Application.enableViewMode);
    }

    /**
     * Hands LoginActivity's own login callback the answer that the server gives after a verified
     * login (the integrity check before it stays in force).
     */
    @SuppressWarnings("unchecked")
    private static void loginAnswered(LoginActivity login, String email) throws Exception {
        // LoginActivity$1's only constructor takes the enclosing LoginActivity, and setAccessible
        // lets the test build it from outside.
        Constructor<?> callback = Class.forName(LoginActivity.class.getName() + "$1").getDeclaredConstructor(LoginActivity.class);
        callback.setAccessible(true);
        // The answer comes from the stub server's own login-answer builder for that user, parsed
        // with Gson as a real reply would be.
        AppSettings answer = new Gson().fromJson(SessionRoutes.loginAnswer(Server.state().user(email)), AppSettings.class);
        ((ApiCallback<AppSettings>) callback.newInstance(login)).onSuccess(answer);
    }

    @Test
    public void rewardButtonClaimsTheWeeksRewardAndOpensHome() throws Exception {
        LoginActivity login = TestSupport.start(LoginActivity.class, new Intent());
        loginAnswered(login, "tester@example.com");
        // The answer alone stores the user's points, before any dialog choice.
        assertEquals("500", PrefUtils.getString("pref_user_point"));

        // The tester has a waiting weekly reward, so login shows the reward dialog; agree claims
        // the reward and opens Home.
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // the week's reward: 500 + 100 coins, credited once
        TestSupport.waitFor(() -> "600".equals(PrefUtils.getString("pref_user_point")));
        // Claiming sets the server's reward status back to 0, so the reward cannot be claimed
        // twice.
        assertEquals(0, Server.state().user("tester@example.com").weeklyRewarded.status);
    }

    @Test
    public void noRewardReportsTheLoginAndOpensHomeWithTheNotice() throws Exception {
        // Notification extras on the login intent must reach Home unchanged, and Home then passes
        // them on to NotiActivity.
        Intent launch = new Intent().putExtra("noti_title", "Hello").putExtra("noti_type", "3");
        LoginActivity login = TestSupport.start(LoginActivity.class, launch);
        // The owner has no waiting reward, so Home opens at once and the login is only reported to
        // the server.
        loginAnswered(login, "owner@example.com");

        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Hello", home.getStringExtra("noti_title"));
        assertTrue(login.isFinishing());
        // The report arrives later, and lastLoginAt being set shows that it reached the server.
        TestSupport.waitFor(() -> Server.state().user("owner@example.com").lastLoginAt != null);

        // Home hands the notice on: an information notice
        HomeActivity homeScreen = TestSupport.start(HomeActivity.class, home);
        Intent notice = shadowOf(homeScreen).getNextStartedActivity();
        while (notice.getComponent() == null) notice = shadowOf(homeScreen).getNextStartedActivity(); // the permission request
        assertEquals(NotiActivity.class.getName(), notice.getComponent().getClassName());
        NotiActivity noti = TestSupport.start(NotiActivity.class, notice);
        // The notice screen's visible texts include the title carried from the login intent.
        assertTrue(TestSupport.texts(noti.getWindow().getDecorView()).contains("Hello"));
    }
}
