/*
 * Two stateless helpers for the navigation bar. One reads the system's navigation_mode secure
 * setting to tell whether gesture navigation is on, and the other lets an activity's content draw
 * under a transparent bar. Both return early on a null argument.
 */
package com.platform.usercenter.mctools.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;

/**
 * Navigation bar helpers.
 */
public class NavigationUtils {

    /**
     * This is the value of navigation_mode that counts as gesture navigation; any other value,
     * including the default 0 used when the setting is absent, gives false.
     */
    private static final int NAV_MODE_GESTURE = 2;

    private NavigationUtils() {
    }

    /**
     * Whether the system uses gesture navigation ("navigation_mode" 2).
     */
    public static boolean isGestureNavMode(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // The fallback 0 means a device without this setting reads as not gesture.
            return Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0) == NAV_MODE_GESTURE;
        } catch (Exception e) {
            // Any exception from the settings read, not only a missing setting, ends as false.
            return false;
        }
    }

    /**
     * Lays the content out behind a transparent navigation bar.
     */
    public static void immerseNavigation(Activity activity) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The two flags are ORed into the current visibility so flags set elsewhere stay on;
        // LAYOUT_HIDE_NAVIGATION lets content extend under the bar, and LAYOUT_STABLE keeps the
        // insets from changing as bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }
}
