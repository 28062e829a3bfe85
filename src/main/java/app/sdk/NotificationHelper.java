/*
 * Re-targets a notification to a named channel, returning null when that channel is blocked.
 */
package app.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.browser.trusted.TrustedWebActivityService;

public abstract class NotificationHelper {
    public static Notification recoverNotificationWithChannel(TrustedWebActivityService trustedWebActivityService, NotificationManager notificationManager, Notification notification, String channelId, String channelName) {
        // Creating a channel that already exists keeps the importance the user set, so the check
        // below reads the user's choice rather than the default given here.
        notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
        // An importance of 0 means the channel is blocked, so nothing is posted.
        if (notificationManager.getNotificationChannel(channelId).getImportance() == NotificationManager.IMPORTANCE_NONE) {
            return null;
        }
        // The channel can only be set on a builder, so one is recovered from the notification and
        // rebuilt.
        Notification.Builder recoverBuilder = Notification.Builder.recoverBuilder(trustedWebActivityService, notification);
        recoverBuilder.setChannelId(channelId);
        return recoverBuilder.build();
    }
}
