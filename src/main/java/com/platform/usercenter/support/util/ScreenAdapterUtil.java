package com.platform.usercenter.support.util;

import android.content.Context;

/**
 * Responsive grid of the window: under 600dp wide 4 columns, from 600dp 8, from 840dp 12.
 */
public final class ScreenAdapterUtil {
    private static final int GRID_8_MIN_WIDTH_DP = 600;

    private ScreenAdapterUtil() {
    }

    /**
     * True when the window is wide enough for the 8-column grid (medium and expanded screens).
     */
    public static boolean isGridLeast8(Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= GRID_8_MIN_WIDTH_DP;
    }
}
