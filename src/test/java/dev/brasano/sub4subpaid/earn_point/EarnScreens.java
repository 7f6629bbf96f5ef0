/*
 * Holds the steps that the earn-screen tests share. signIn reloads the server with setting
 * overrides, signs in, sets country US and grants overlay permission. fromHome reaches a screen
 * through Home's real button and intent. comeBackAfter and relaunchedAfter play the user's return
 * from the video, either through the endTime preference or through the resume service's overlay.
 * The smaller helpers idle the main looper, read dialogs, and read server points under the Server
 * class lock.
 */
package dev.brasano.sub4subpaid.earn_point;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import dev.brasano.sub4subpaid.HomeActivity;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.TestSupport;
import dev.brasano.sub4subpaid.android_service.ResumeApplicationService;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import stubserver.Server;
import unnamed.PrefUtils;

/** What the earn screens' tests share: a signed-in user who opens a screen from Home and watches. */
final class EarnScreens {
    private EarnScreens() {}

    /** A fresh server whose settings get these changes (key, value, ...), then the user's sign-in. */
    static void signIn(String email, String... settings) {
        TestSupport.freshServer();
        // Overrides come as key, value pairs, for example ("quickMode", "1", "subByWebView", "0")
        // adds two properties. An odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < settings.length; i += 2) Server.state().settings.addProperty(settings[i], settings[i + 1]);
        TestSupport.signIn(email);
        // The screens show the country taken from this static; one subscribe test expects the US
        // flag emoji.
        S2Application.country = "US";
        // With overlay permission granted, the screens start the resume service. A subscribe test
        // turns this off to reach the permission settings instead.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Opens Home, presses the button and starts the screen it opens, with that intent. Home is
     * paused and stopped under it, so that it no longer hears the app's error events.
     */
    static <T extends Activity> ActivityController<T> fromHome(int button, Class<T> screen) {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        HomeActivity home = controller.get();
        // Pressing the real button lets Home build the intent itself, so the screen gets exactly
        // the extras Home would pass.
        home.findViewById(button).performClick();
        controller.pause().stop();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Fails at once if the button leads to a different screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Asserts that the screen started the resume service and opened the video in the YouTube app. */
    static void assertVideoOpened(Activity screen, String videoId) {
        // getNextStartedService and getNextStartedActivity consume what they return, so calling
        // this twice in one test checks a second, new start.
        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(ResumeApplicationService.class.getName(), service.getComponent().getClassName());
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.google.android.youtube", video.getPackage());
        assertEquals("http://www.youtube.com/video/" + videoId, video.getDataString());
    }

    /** The user comes back from the video after this many seconds (the end stamp the screens read). */
    static void comeBackAfter(ActivityController<?> controller, int seconds) {
        controller.pause().stop();
        // Written while the screen is stopped, so the resume reads it as if the video had run. For
        // 60 seconds the stamp is now plus 60000 ms; the long multiply keeps large counts from
        // overflowing int.
        PrefUtils.putString("endTime", String.valueOf(System.currentTimeMillis() + seconds * 1000L));
        // restart then resume runs onRestart, onStart and onResume, the same path as coming back
        // from the YouTube app.
        controller.restart().resume();
        // Idling lets dialogs and requests posted during the resume run before the caller checks
        // them.
        idle();
    }

    /**
     * The resume service that the screen started for its video brings a new screen back after this
     * many milliseconds, as if the first one had gone meanwhile.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> relaunchedAfter(T screen, long millis) throws InterruptedException {
        Intent start = shadowOf(screen).getNextStartedService();
        // The screen's own video intent is cleared, so the activity read later from the
        // application is the one the service launches.
        shadowOf(screen).clearNextStartedActivities();
        // Creates the service with the screen's own start intent and delivers one start command,
        // with flags 0 and start id 1.
        ServiceController<ResumeApplicationService> service = Robolectric.buildService(ResumeApplicationService.class, start).create().startCommand(0, 1);
        // A real sleep, not looper time, lets wall-clock time pass between the service's start and
        // the overlay tap.
        Thread.sleep(millis);
        service.get().overlayView.performClick();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A new screen is built from the relaunch intent instead of reusing the old controller, as
        // if the first screen had been destroyed.
        return Robolectric.buildActivity((Class<T>) screen.getClass(), back).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static List<String> texts(Dialog dialog) {
        return TestSupport.texts(dialog.getWindow().getDecorView());
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    static long points(String email) {
        // Lock on the Server class so the read does not interleave with the server thread updating
        // the same state.
        synchronized (Server.class) {
            return Server.state().points(email);
        }
    }
}
