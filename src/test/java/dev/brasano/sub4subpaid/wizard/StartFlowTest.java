/*
 * Robolectric tests of the first-launch path. On a fresh install SplashActivity opens
 * WizardActivity and finishes; when an email is stored it goes straight to LoginActivity. The
 * wizard's finish button, visible only on page index 4, opens login and finishes the wizard. The
 * notification extras noti_title, noti_content and noti_type are carried along each hop, and when
 * they are present the wizard also opens NotiActivity. Each step starts the next activity from the
 * intent the previous one recorded, so the extras checked are the ones the app passed.
 */
package dev.brasano.sub4subpaid.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dev.brasano.sub4subpaid.LoginActivity;
import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.TestSupport;
import dev.brasano.sub4subpaid.noti.NotiActivity;
import dev.brasano.sub4subpaid.splash.SplashActivity;
import unnamed.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    @Test
    public void freshInstallGoesThroughTheWizardToLogin() {
        SplashActivity splash = TestSupport.start(SplashActivity.class, new Intent());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WizardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        WizardActivity wizard = TestSupport.start(WizardActivity.class, next);
        String[] guide = wizard.getResources().getStringArray(R.array.arr_wz_guide);
        assertTrue(TestSupport.texts(wizard.viewPager).contains(guide[0]));
        // On the first page the finish button is INVISIBLE, which keeps its space in the layout.
        assertEquals(View.INVISIBLE, wizard.btnFinish.getVisibility());
        assertNull("no notice without notification extras", shadowOf(wizard).getNextStartedActivity());

        // Pages are stepped one at a time, without smooth scrolling, with 100 ms of main-looper
        // idling after each step so that every page change runs its callbacks before the next one.
        for (int page = 1; page < 5; page++) {
            wizard.viewPager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(TestSupport.texts(wizard.viewPager).contains(guide[4]));
        assertEquals(View.VISIBLE, wizard.btnFinish.getVisibility());
        // getCreatedFromResId gives the drawable resource a background was inflated from. Here
        // only indicator 4 must use the selected drawable.
        assertEquals(R.drawable.indicator_selected, shadowOf(wizard.indicators[4].getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.indicator_unselected, shadowOf(wizard.indicators[0].getBackground()).getCreatedFromResId());

        wizard.btnFinish.performClick();
        Intent login = shadowOf(wizard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void storedEmailGoesStraightToLogin() {
        // With an email already saved the wizard is skipped, yet the notification title still
        // travels on to login.
        PrefUtils.putString("pref_user_email", "tester@example.com");
        SplashActivity splash = TestSupport.start(SplashActivity.class, new Intent().putExtra("noti_title", "Hello"));
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("Hello", login.getStringExtra("noti_title"));
    }

    @Test
    public void notificationExtrasArePassedOnToTheNotice() {
        Intent launch = new Intent().putExtra("noti_title", "Hello").putExtra("noti_content", "News").putExtra("noti_type", "1");
        SplashActivity splash = TestSupport.start(SplashActivity.class, launch);
        Intent toWizard = shadowOf(splash).getNextStartedActivity();
        assertEquals("Hello", toWizard.getStringExtra("noti_title"));

        WizardActivity wizard = TestSupport.start(WizardActivity.class, toWizard);
        Intent notice = shadowOf(wizard).getNextStartedActivity();
        assertEquals(NotiActivity.class.getName(), notice.getComponent().getClassName());
        // The launch intent had no noti_package_id, and the notice intent carries an empty string
        // for it rather than null.
        assertEquals("", notice.getStringExtra("noti_package_id"));

        NotiActivity noti = TestSupport.start(NotiActivity.class, notice);
        assertEquals("News", ((TextView) noti.findViewById(R.id.tvContent)).getText().toString());

        // After opening the notice the wizard still holds the launch extras, so the finish click
        // forwards noti_title to the next activity.
        wizard.viewPager.setCurrentItem(4);
        wizard.btnFinish.performClick();
        assertEquals("Hello", shadowOf(wizard).getNextStartedActivity().getStringExtra("noti_title"));
    }
}
