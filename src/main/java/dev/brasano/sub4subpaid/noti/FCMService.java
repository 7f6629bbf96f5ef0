/*
 * Turns Firebase data messages into a system notification that opens NotiActivity.
 * onMessageReceived reads five string keys from the message data and skips the message unless a
 * title, content or extra content is present. Any missing key is replaced with an empty string. It
 * then puts all five values into an intent for NotiActivity and wraps that in a pending intent. It
 * makes sure the notification channel exists on API 26 and later, then posts the notification
 * under id 0, so a newer one replaces one still shown.
 */
package dev.brasano.sub4subpaid.noti;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;

import java.util.Objects;

public class FCMService extends FirebaseMessagingService {

    @Override
    public final void onDeletedMessages() {
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getFrom();

        // Only the data map is read; a message whose data is empty posts nothing here.
        if (remoteMessage.getData().size() > 0) {
            Objects.toString(remoteMessage.getData());

            String notiType = remoteMessage.getData().get("noti_type");

            String notiPackageId = remoteMessage.getData().get("noti_package_id");

            String notiTitle = remoteMessage.getData().get("noti_title");
            String notiContent = remoteMessage.getData().get("noti_content");
            String notiExtraContent = remoteMessage.getData().get("noti_extra_content");

            // At least one of the three text keys must be present. Example: data holding only
            // noti_extra_content passes, so the notification shows an empty title and text while
            // NotiActivity still shows the extra content.
            if (!(notiExtraContent == null && notiTitle == null && notiContent == null)) {
                // Nulls become empty strings so every extra that NotiActivity reads is non-null;
                // NotiActivity calls equals on the type without a null check.
                if (notiType == null)
                    notiType = "";

                if (notiPackageId == null)
                    notiPackageId = "";

                if (notiTitle == null)
                    notiTitle = "";
                if (notiContent == null)
                    notiContent = "";
                if (notiExtraContent == null)
                    notiExtraContent = "";

                Intent intent = new Intent(this, NotiActivity.class);
                // If NotiActivity is already in the task, the activities above it are cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("noti_type", notiType);
                intent.putExtra("noti_package_id", notiPackageId);

                intent.putExtra("noti_title", notiTitle);
                intent.putExtra("noti_content", notiContent);
                intent.putExtra("noti_extra_content", notiExtraContent);
                // Every notification uses request code 0. FLAG_ONE_SHOT lets the pending intent be
                // sent only once; FLAG_IMMUTABLE is required from target API 31.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                // The same id names both the builder's channel and the channel created below, so
                // the two must stay in step.
                String channelId = getString(R.string.default_notification_channel_id);
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                notificationBuilder.setContentTitle(notiTitle);
                notificationBuilder.setContentText(notiContent);
                // Tapping the notification removes it from the shade.
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSound(defaultSoundUri);
                notificationBuilder.setContentIntent(pendingIntent);

                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Channels exist only from API 26. This runs for each message, and creating a
                // channel whose id already exists does not change its importance.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(channelId,
                                                                          S2Application.appContext.getString(R.string.app_name) +
                                                                          " notification channel",
                                                                          NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }

                // A fixed id of 0 means each new notification replaces the previous one instead of
                // stacking.
                notificationManager.notify(0, notificationBuilder.build());
            }
        }
    }
}
