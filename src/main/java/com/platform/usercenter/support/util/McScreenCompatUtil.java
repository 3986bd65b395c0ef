/*
 * Decides whether the screen is large from the current configuration's width and height in dp,
 * using COUIResponsiveUtils. setOrientation uses that answer to lock a page to portrait or let it
 * rotate.
 */
package com.platform.usercenter.support.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.garberex.appcompat.grid.COUIResponsiveUtils;

/**
 * Screen-size checks and the orientation rule of the pages.
 */
public class McScreenCompatUtil {
    /** Portrait on phones, free rotation on large screens. */
    public static final int ORIENTATION_PORTRAIT_PHONE = 3;

    public static boolean isLargeScreen(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Reads the configuration at call time, so the answer follows a resize or rotation.
        return COUIResponsiveUtils.isLargeScreenDp(configuration.screenWidthDp, configuration.screenHeightDp);
    }

    public static void setOrientation(Activity activity, int type) {
        // Any other type leaves the requested orientation unchanged.
        if (type == ORIENTATION_PORTRAIT_PHONE) {
            activity.setRequestedOrientation(isLargeScreen(activity)
                    ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
