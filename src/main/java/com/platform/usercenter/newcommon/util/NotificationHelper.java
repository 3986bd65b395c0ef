package com.platform.usercenter.newcommon.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The app's notifications go through one channel, "usercenter" (named after the app), which the
 * push creators fall back to and the push settings page reads.
 */
public final class NotificationHelper {
    public static final String CHANNEL_ID = "usercenter";

    private NotificationHelper() {
    }

    /**
     * The notification manager, with the app's channel in place.
     */
    public static NotificationManager get(Context context) {
        unifyChannel(context);
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Creates the app's channel when it is missing (channels exist from Android O on).
     */
    public static void unifyChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || manager.getNotificationChannel(CHANNEL_ID) != null) {
            return;
        }
        CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
    }

    public static void notify(Context context, int id, Notification notification) {
        NotificationManager manager = get(context);
        if (manager != null) {
            manager.notify(id, notification);
        }
    }
}
