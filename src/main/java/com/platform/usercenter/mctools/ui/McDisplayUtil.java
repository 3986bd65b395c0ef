/*
 * Converts between dp and px, reads screen sizes, and checks night mode and font scale, all from
 * the context's resources or its display.
 */
package com.platform.usercenter.mctools.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Density conversions, screen sizes and night mode.
 */
public class McDisplayUtil {

    private McDisplayUtil() {
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values. With
        // density 2.75, 10 dp gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int dp2px(Context context, float dp) {
        // dp2px, the int overloads and getDp all go to the float dip2px, so they give the same
        // result.
        return dip2px(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dip2px(context, (float) dp);
    }

    public static int dp2px(Context context, int dp) {
        return dip2px(context, (float) dp);
    }

    public static int getDp(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        // The reverse conversion, rounded the same way. With density 2.75, 28 px gives 10.18 +
        // 0.5, which is 10.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Whether the UI is in day (light) mode: true for light, false in night mode (or without a context).
     */
    public static boolean getDarkLightStatus(Context context) {
        if (context == null) {
            return false;
        }
        // The mask keeps only the night bits. UI_MODE_NIGHT_UNDEFINED also counts as day, because
        // only UI_MODE_NIGHT_YES gives false.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode != Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * The resources with the font scale reset to 1, so text sizes ignore the system font size.
     */
    public static Resources getFontNoScaleResource(Context context, Resources resources) {
        Configuration config = resources.getConfiguration();
        if (config.fontScale != 1.0F) {
            // The configuration is copied first, so the shared resources' configuration is not
            // changed.
            Configuration newConfig = new Configuration(config);
            newConfig.fontScale = 1.0F;
            // A new configuration context is made on every call where the scale is not 1, so
            // callers that need it often should keep the result.
            return context.createConfigurationContext(newConfig).getResources();
        }
        return resources;
    }

    private static DisplayMetrics getRealMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // getRealMetrics gives the whole display, system bars included. Without a window
            // manager the fallback is the app's metrics, which can be smaller.
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        return metrics;
    }

    public static int getRealScreenWidth(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    public static int getRealScreenHeight(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    /**
     * The width the app's window may use.
     */
    public static int getScreenDisplayWidth(Context context) {
        // Unlike the real sizes, this comes from the resources' metrics, which follow the app's
        // window and can leave out system decorations.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
