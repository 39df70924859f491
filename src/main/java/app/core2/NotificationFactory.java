package app.core2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.pelrotro.droid.R;

/**
 * The notification a foreground capture service shows while it runs.
 */
public final class NotificationFactory {
    public static final String CHANNEL_ID = "screen_capture";

    private NotificationFactory() {
    }

    public static Notification buildNotification(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.capture_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        return new Notification.Builder(context, CHANNEL_ID)
                .setContentTitle(context.getString(R.string.capture_notification_title))
                .setSmallIcon(R.drawable.ic_capture)
                .setOngoing(true)
                .build();
    }
}
