// Stand-in for the device maker's UI kit (no registry serves it): window facts the bottom panels lay themselves out by.
package com.garberex.appcompat.panel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;

public class PanelWindowUtils {

    private PanelWindowUtils() {
    }

    /** The activity behind a context, or null when there is none. */
    public static Activity resolveHost(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The small-landscape layout is skipped with no host activity and in multi-window mode. */
    public static boolean skipsSmallLandLayout(Activity host) {
        return host == null || host.isInMultiWindowMode();
    }

    /** The tallest a panel may be: the screen height less the status bar, in pixels. */
    public static int getPanelMaxHeight(Context context, Configuration configuration) {
        Resources res = context.getResources();
        Configuration config = configuration != null ? configuration : res.getConfiguration();
        int screenHeight = (int) (config.screenHeightDp * res.getDisplayMetrics().density);
        int statusBarId = res.getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = statusBarId != 0 ? res.getDimensionPixelSize(statusBarId) : 0;
        return Math.max(0, screenHeight - statusBar);
    }

    /** Whether the system shows a navigation bar (not gesture navigation only). */
    public static boolean isNavigationBarShowing(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && res.getBoolean(id);
    }
}
