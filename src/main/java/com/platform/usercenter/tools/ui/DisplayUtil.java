/*
 * Display helpers: the three dp-to-pixel methods are aliases that all call McDisplayUtil.dip2px
 * with the same arguments, and the dark/light check forwards too, while the screen size methods
 * read the context's Configuration directly.
 */
package com.platform.usercenter.tools.ui;

import android.content.Context;
import android.content.res.Configuration;

import com.platform.usercenter.mctools.ui.McDisplayUtil;

/**
 * The older display helper; conversions from McDisplayUtil.
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return McDisplayUtil.dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return McDisplayUtil.dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return McDisplayUtil.dip2px(context, dp);
    }

    public static boolean getDarkLightStatus(Context context) {
        return McDisplayUtil.getDarkLightStatus(context);
    }

    /**
     * Read from the context's current Configuration, so the value is in dp and changes with
     * orientation.
     */
    public static int getScreenWidthDp(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config.screenWidthDp;
    }

    public static int getScreenHeightDp(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config.screenHeightDp;
    }
}
