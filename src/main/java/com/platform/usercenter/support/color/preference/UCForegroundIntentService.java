package com.platform.usercenter.support.color.preference;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * An IntentService that runs in the foreground while it works, so it may be started from the
 * background. The two static helpers give a plain Service the same behaviour.
 */
public abstract class UCForegroundIntentService extends IntentService {
    private static final String CHANNEL_ID = "uc_foreground_service";
    private static final int NOTIFICATION_ID = 0x1fc;
    private static final long AUTO_STOP_MILLIS = 3 * 60 * 1000L;

    public UCForegroundIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForeGroundInternal(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
    }

    /**
     * Puts the service in the foreground with a silent notification (Android O and later).
     */
    public static void startForeGroundInternal(Service service) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        CharSequence label = service.getApplicationInfo().loadLabel(service.getPackageManager());
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, label,
                NotificationManager.IMPORTANCE_MIN));
        int icon = service.getApplicationInfo().icon != 0 ? service.getApplicationInfo().icon
                : android.R.drawable.sym_def_app_icon;
        Notification notification = new Notification.Builder(service, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(label)
                .build();
        service.startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * Stops the service a few minutes after it starts, whatever it is still doing.
     */
    public static void autoStopAfterMinutes(Service service) {
        new Handler(Looper.getMainLooper()).postDelayed(service::stopSelf, AUTO_STOP_MILLIS);
    }
}
