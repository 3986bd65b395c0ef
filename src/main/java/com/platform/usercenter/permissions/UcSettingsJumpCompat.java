/*
 * Builds intents for the app's own system settings pages and starts them for a result, so the
 * calling activity gets onActivityResult with the given request code when the user comes back.
 * Both public methods ignore a null activity and share one launch path that logs, rather than
 * throws, when no page can be started.
 */
package com.platform.usercenter.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.platform.usercenter.mctools.log.McLogUtil;

/**
 * Opens system settings pages for the app.
 */
public class UcSettingsJumpCompat {

    private static final String TAG = "UcSettingsJumpCompat";

    private UcSettingsJumpCompat() {
    }

    /**
     * The app's notification settings (its details page before Android 8).
     */
    public static void jumpToNotificationSetting(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent;
        // The per-app notification page and its package extra exist from Android O on; older
        // releases fall back to the details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = appDetails(activity);
        }
        start(activity, intent, requestCode);
    }

    /**
     * The app's details page in system settings, where its permissions are switched.
     */
    public static void jumpToSettings(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        start(activity, appDetails(activity), requestCode);
    }

    private static Intent appDetails(Activity activity) {
        // The package URI names this app, so the details page opens on it rather than on the app
        // list.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }
}
