/*
 * Walks the app screen by screen with no assertions. The test resets the stub server, optionally
 * seeds the stored email, and then repeatedly starts the intent that the previous screen started.
 * It begins with the manifest's launch intent, runs the main looper, and writes each screen's
 * visible texts to standard output.
 */
package dev.brasano.sub4subpaid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dev.brasano.sub4subpaid.wizard.WizardActivity;
import unnamed.PrefUtils;

/**
 * The start command (README): starts the replacement server and the launcher activity that the
 * manifest names, under Robolectric, follows the screens it opens and prints what each shows. On a
 * fresh install it presses the wizard's finish button. -Demail=ADDRESS starts with that stored email.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        TestSupport.freshServer();
        String email = System.getProperty("email", "");
        if (!email.isEmpty()) PrefUtils.putString("pref_user_email", email);
        Intent intent = S2Application.appContext.getPackageManager().getLaunchIntentForPackage(S2Application.appContext.getPackageName());
        // The loop stops when a screen starts nothing, or after ten screens, so screens that keep
        // starting one another cannot loop forever.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            Activity activity = TestSupport.start(classOf(intent), intent);
            // Three simulated seconds let delayed main-thread messages run before the screen is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            if (activity instanceof WizardActivity) {
                ViewPager pager = activity.findViewById(R.id.viewPager);
                System.out.println("== " + activity.getClass().getName() + " " + TestSupport.texts(shownPage(pager)));
                // Index 4 is treated as the last page; jumping there without smooth scrolling
                // avoids waiting for an animation.
                pager.setCurrentItem(4, false);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Button finish = activity.findViewById(R.id.btnFinish);
                System.out.println("  last page " + TestSupport.texts(shownPage(pager)) + ", pressing " + finish.getText());
                finish.performClick();
            } else {
                print(activity);
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The launch intent names its activity only by class name, while TestSupport.start
            // needs the Class object.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The pager's page on the screen (the pager also keeps the pages beside it). */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one in view; with
            // pages 100 wide and scrollX 200, that is the child whose left edge is at 200.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        // Falls back to the whole pager when no child lines up, so the printout still shows
        // something.
        return pager;
    }

    private static void print(Activity activity) {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        for (String text : TestSupport.texts(root)) System.out.println("  " + text);
        // The latest toast is tracked across the whole test run, so it may have come from an
        // earlier screen.
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
    }
}
