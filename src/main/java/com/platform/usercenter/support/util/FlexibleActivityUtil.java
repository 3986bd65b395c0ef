package com.platform.usercenter.support.util;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * Pages shown as a floating ("flexible") window on large screens. The floating window mode is a
 * feature of the device maker's system, which plain Android lacks: here every page is a normal
 * full-screen activity, so the pages take their full-screen branch.
 */
public class FlexibleActivityUtil {

    public static boolean isFlexibleActivity(Configuration configuration) {
        return false;
    }

    /**
     * Adds the floating-window parameters to a web page URL when the page floats; a full-screen
     * page keeps the URL as it is.
     */
    public static String addUrlFlexibleParams(Configuration configuration, String url) {
        return url;
    }

    /**
     * Starts the page; the position and descendant flags only place a floating window.
     */
    public static void startActivity(Activity activity, Intent intent, int position, boolean isDescendant) {
        activity.startActivity(intent);
    }

    public static void setStatusBarColorValue(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * A floating window closes on a touch outside it; a full-screen page has no outside.
     */
    public static void addOutSideTouchListener(Activity activity) {
    }
}
