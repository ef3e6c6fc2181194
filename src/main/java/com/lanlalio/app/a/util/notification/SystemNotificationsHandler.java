package com.lanlalio.app.a.util.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.util.ApiModelHelper;

/**
 * Notification channels the app posts to besides the push channels of MessagingService.
 */
public final class SystemNotificationsHandler {

    public static final String FOREGROUND_SERVICE_CHANNEL_ID = "background_work";

    private SystemNotificationsHandler() {
    }

    /**
     * The quiet channel of background work shown as a foreground service (the widget's rates
     * update before Android 12). Creating an existing channel again only renames it.
     */
    public static void registerForegroundServiceChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        NotificationChannel channel = ApiModelHelper.createNotificationChannel(
                FOREGROUND_SERVICE_CHANNEL_ID,
                context.getString(R.string.notification_channel_background_work),
                NotificationManager.IMPORTANCE_MIN);
        channel.setShowBadge(false);
        notificationManager.createNotificationChannel(channel);
    }
}
