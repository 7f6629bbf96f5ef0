/*
 * Robolectric tests of the app-wide answers to the stub server's codes, with WizardActivity as the
 * screen that reacts. Code 601 (maintenance) shows a dialog whose OK finishes the screen. Code 602
 * saves a fresh token, and 401 signs the user out to login. Code 607 writes the server's quick
 * mode back to the preference, and a posted 608 event flips S2Application.isLoggedOut. Each test
 * makes its call with one shared callback that records 200 on success or the error code, then
 * polls that record through TestSupport.waitFor. The update dialog and the auto-clicker warning,
 * which S2Application.checkAutoClick gates, are tested as well.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dev.brasano.sub4subpaid.LoginActivity;
import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.TestSupport;
import dev.brasano.sub4subpaid.wizard.WizardActivity;
import stubserver.Server;

/** The app-wide answers to the server's codes, on any screen (here the wizard). */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * Holds 0 until the first answer, so a wait for a given code cannot pass early. The callback
     * overwrites it with 200 on success or with the error code.
     */
    private final int[] errors = new int[1];
    private final ApiCallback<UserPointResponse> callback = new ApiCallback<UserPointResponse>() {
        @Override
        public void onSuccess(UserPointResponse response) {
            errors[0] = 200;
        }

        @Override
        public void onError(int code, String message) {
            errors[0] = code;
        }
    };

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    private WizardActivity screen() {
        return TestSupport.start(WizardActivity.class, new Intent());
    }

    @Test
    public void maintenanceShowsTheMaintenanceDialog() {
        TestSupport.signIn("tester@example.com");
        // Maintenance is switched on after sign-in and before the call, so claimReward is answered
        // with 601.
        Server.state().settings.addProperty("maintenance", "1");
        WizardActivity screen = screen();
        ApiService.claimReward(callback);
        TestSupport.waitFor(() -> errors[0] == 601);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.server_maintain), ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        // OK in the maintenance dialog finishes the screen behind it.
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void expiredSessionIsRestoredWithANewToken() {
        TestSupport.signIn("expired@example.com");
        screen();
        ApiService.claimReward(callback);
        // The wait ends as soon as the saved token differs from the starting one.
        TestSupport.waitFor(() -> !"token-expired-0004".equals(PrefUtils.getString("pref_app_token")));
        // The saved token now matches the server's current token for that user. The call that
        // triggered the refresh still reports 602; only the repeated call succeeds.
        assertEquals(Server.state().user("expired@example.com").accessToken, PrefUtils.getString("pref_app_token"));
        assertEquals(602, errors[0]);

        ApiService.claimReward(callback);
        TestSupport.waitFor(() -> errors[0] == 200);
    }

    @Test
    public void invalidTokenSignsOutAndReturnsToLogin() {
        TestSupport.signIn("tester@example.com");
        // Replacing the saved token after sign-in makes the server reject the call with 401.
        PrefUtils.putString("pref_app_token", "not-the-token");
        WizardActivity screen = screen();
        ApiService.claimReward(callback);
        TestSupport.waitFor(() -> errors[0] == 401);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.invalid_token_content), ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());

        // Agreeing clears the saved email and opens login.
        dialog.findViewById(R.id.btnAgree).performClick();
        assertEquals("", PrefUtils.getString("pref_user_email"));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The balance is still the 500 the tester has after sign-in, so the rejected claim added
        // nothing.
        assertEquals("the server credited nothing", 500, Server.state().points("tester@example.com"));
    }

    @Test
    public void quickModeAndLoggedOutCodesFlipTheirFlags() {
        TestSupport.signIn("tester@example.com"); // the server's quick mode: "0"
        // The local preference is set to "1", differing from the server's "0", so a passing check
        // proves that the 607 answer wrote the server's value back.
        PrefUtils.putString("pref_config_quickmode", "1");
        // The flag is remembered before the screen starts. The test needs it to flip, not to take
        // a particular value.
        boolean loggedOut = S2Application.isLoggedOut;
        screen();
        String time = String.valueOf(System.currentTimeMillis());
        // The checksum is AppUtils.sign applied to the same millisecond string the call sends.
        ApiClient.completeSubscribe("", "1", time, AppUtils.sign(time), "101", "tester@example.com", "", "0", callback);
        TestSupport.waitFor(() -> errors[0] == 607);
        assertEquals("0", PrefUtils.getString("pref_config_quickmode"));
        // 608 is posted straight to the EventBus rather than coming from the server. The assertion
        // right after relies on it being handled during post, on this thread.
        EventBus.getDefault().post(new ApiErrorEvent(608));
        assertNotEquals(loggedOut, S2Application.isLoggedOut);
    }

    @Test
    public void updateDialogOpensTheStorePageOfTheSettingsPackage() {
        TestSupport.signIn("tester@example.com");
        WizardActivity screen = screen();
        BaseActivity.showUpdateDialog(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonUpdate).performClick();
        assertFalse(dialog.isShowing());
        // The store link ends with the server's updateApp setting, not with the app's own package.
        assertEquals("market://details?id=" + Server.state().setting("updateApp"), shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void anInstalledAutoClickerIsReportedWhenTheSettingAsks() {
        // The package is registered with Robolectric's package manager so that the screen's
        // package check can find it. Both PackageInfo and its ApplicationInfo carry the name.
        PackageInfo clicker = new PackageInfo();
        clicker.packageName = "com.auto.easytouch";
        clicker.applicationInfo = new ApplicationInfo();
        clicker.applicationInfo.packageName = clicker.packageName;
        shadowOf(S2Application.appContext.getPackageManager()).installPackage(clicker);
        S2Application.checkAutoClick = "0";
        screen();
        // The null check allows for no dialog having been created at all; with "0" nothing may be
        // showing even though the package is installed.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        S2Application.checkAutoClick = "1";
        WizardActivity screen = screen();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.detect_auto_click_content), ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        // Set back to "0" because it is a static field and outlives this test.
        S2Application.checkAutoClick = "0";
    }
}
