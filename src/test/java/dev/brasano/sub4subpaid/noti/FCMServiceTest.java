/*
 * Feeds hand-built RemoteMessages straight into FCMService.onMessageReceived and reads the posted
 * notification back from Robolectric's shadow NotificationManager, then starts NotiActivity with
 * the extras the notification's tap intent carries. The notice's noti_type decides what OK does:
 * "1" opens this app's store page, "2" opens the store page of noti_package_id if one is given,
 * and any other type only closes the notice.
 */
package dev.brasano.sub4subpaid.noti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.TestSupport;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push message posts the notice's notification; the notice's types decide what OK opens. */
@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {

    private static NotificationManager notifications() {
        return (NotificationManager) S2Application.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void push(String... keyValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        // keyValues must hold alternating keys and values, so its length must be even.
        for (int i = 0; i < keyValues.length; i += 2) message.addData(keyValues[i], keyValues[i + 1]);
        // setupService creates the service, and the message is passed in directly, without any
        // delivery from Firebase.
        Robolectric.setupService(FCMService.class).onMessageReceived(message.build());
    }

    private static Intent notice(String type, String packageId) {
        // Builds the same extras that the tap intent carries, so NotiActivity can be tested
        // without a push.
        return new Intent(S2Application.appContext, NotiActivity.class).putExtra("noti_type", type)
                .putExtra("noti_package_id", packageId).putExtra("noti_title", "Hello")
                .putExtra("noti_content", "Body").putExtra("noti_extra_content", "");
    }

    @Test
    public void pushPostsNotificationWhoseTapOpensTheNotice() {
        push("noti_type", "3", "noti_title", "New feature", "noti_content", "Try the short videos");

        Notification notification = shadowOf(notifications()).getNotification(0);
        assertEquals("New feature", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try the short videos", notification.extras.getString(Notification.EXTRA_TEXT));
        // The channel id comes from a string resource, and the channel must already exist in the
        // manager when the notification is posted.
        assertEquals(S2Application.appContext.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertNotEquals(null, notifications().getNotificationChannel(notification.getChannelId()));
        PendingIntent tap = notification.contentIntent;
        assertTrue(shadowOf(tap).isActivityIntent());
        // The tap intent must be immutable, a flag that newer Android versions require on every
        // PendingIntent.
        assertTrue((shadowOf(tap).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);

        Intent opened = shadowOf(tap).getSavedIntent();
        assertEquals(NotiActivity.class.getName(), opened.getComponent().getClassName());
        // A push that has no extra content still carries an empty string, not a missing extra.
        assertEquals("", opened.getStringExtra("noti_extra_content"));
        NotiActivity activity = TestSupport.start(NotiActivity.class, opened);
        // The empty extra content adds no text of its own, so only the title, the content and the
        // button are listed.
        assertEquals(Arrays.asList("New feature", "Try the short videos", "OK"), TestSupport.texts(activity.getWindow().getDecorView()));

        // an information notice (type other than "1"/"2") only closes
        activity.btnOk.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pushWithoutTitleContentOrExtraPostsNothing() {
        // The push carries only a type and a package id, and with no title, content or extra there
        // is nothing to show.
        push("noti_type", "1", "noti_package_id", "com.example.other");
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void rateNoticeOpensThisAppsStorePageAndLaterCloses() {
        NotiActivity activity = TestSupport.start(NotiActivity.class, notice("1", ""));
        assertEquals(View.VISIBLE, activity.btnLater.getVisibility());
        activity.btnOk.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Type "1" uses this app's own package and ignores noti_package_id, which is empty here
        // anyway.
        assertEquals("market://details?id=dev.brasano.sub4subpaid", store.getDataString());
        assertTrue(activity.isFinishing());

        NotiActivity later = TestSupport.start(NotiActivity.class, notice("1", ""));
        later.btnLater.performClick();
        assertTrue(later.isFinishing());
        assertEquals(null, shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void otherAppNoticeOpensThatAppsStorePage() {
        NotiActivity activity = TestSupport.start(NotiActivity.class, notice("2", "com.example.other"));
        activity.btnOk.performClick();
        assertEquals("market://details?id=com.example.other", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // without a package id OK only closes
        NotiActivity empty = TestSupport.start(NotiActivity.class, notice("2", ""));
        empty.btnOk.performClick();
        assertTrue(empty.isFinishing());
        assertEquals(null, shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void newPushWhileShownReplacesTheNotice() {
        NotiActivity activity = TestSupport.start(NotiActivity.class, notice("1", ""));
        // onNewIntent must redraw from the new extras: the empty title drops out, "More" appears
        // and the activity stays open.
        Intent next = notice("3", "").putExtra("noti_title", "").putExtra("noti_extra_content", "More");
        activity.onNewIntent(next);
        assertEquals(Arrays.asList("Body", "More", "OK"), TestSupport.texts(activity.getWindow().getDecorView()));
        assertFalse(activity.isFinishing());
    }
}
