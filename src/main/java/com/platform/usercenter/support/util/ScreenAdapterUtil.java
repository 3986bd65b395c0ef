package com.platform.usercenter.support.util;

import android.content.Context;

import com.platform.usercenter.mctools.McBaseApp;

/**
 * Responsive grid of the window: under 600dp wide 4 columns, from 600dp 8, from 840dp 12. The
 * page keeps an edge margin on both sides (16dp, 24dp, 40dp) and a gutter between columns
 * (16dp, 24dp, 24dp).
 */
public final class ScreenAdapterUtil {
    private static final int GRID_8_MIN_WIDTH_DP = 600;
    private static final int GRID_12_MIN_WIDTH_DP = 840;

    private ScreenAdapterUtil() {
    }

    /**
     * True when the window is wide enough for the 8-column grid (medium and expanded screens).
     */
    public static boolean isGridLeast8(Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= GRID_8_MIN_WIDTH_DP;
    }

    public static boolean isGridLeast12(Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= GRID_12_MIN_WIDTH_DP;
    }

    /** Every window has at least the 4-column grid. */
    public static boolean isGridLeast4(Context context) {
        return getGridColumns(context) >= 4;
    }

    public static int getGridColumns(Context context) {
        return isGridLeast12(context) ? 12 : isGridLeast8(context) ? 8 : 4;
    }

    /** Gutter between two columns of a grid with the given column count, in px. */
    public static int getGridSpace(int columns) {
        return dpToPx(McBaseApp.getContext(), columns > 4 ? 24 : 16);
    }

    /** Width of one column of the application window's grid, in px. */
    public static int getGridWidth() {
        Context context = McBaseApp.getContext();
        int columns = getGridColumns(context);
        int width = dpToPx(context, context.getResources().getConfiguration().screenWidthDp)
                - 2 * getScreenEdgeDistance(context, false) - (columns - 1) * getGridSpace(columns);
        return width / columns;
    }

    /**
     * Margin between the screen edge and the content, in px. The second argument is the callers'
     * large-screen flag; the margin follows the window width either way.
     */
    public static int getScreenEdgeDistance(Context context, boolean isPad) {
        return dpToPx(context, getScreenEdgeDistanceByDp(context, isPad));
    }

    /** Margin between the screen edge and the content, in dp. */
    public static int getScreenEdgeDistanceByDp(Context context, boolean isPad) {
        return isGridLeast12(context) ? 40 : isGridLeast8(context) ? 24 : 16;
    }

    private static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
