/*
 * Converts dp and sp to pixels using the system Resources' display metrics, independent of any
 * context.
 */
package com.platform.usercenter.mctools.ui;

import android.content.res.Resources;

/**
 * dp/sp to px with the system metrics.
 */
public class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to nearest: at density 2.75, 3dp gives 8.25 + 0.5 =
        // 8.75, cast to 8.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }

    public static int sp2px(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5F);
    }
}
