/*
 * Derives a responsive column grid from the configuration's current screen width in dp. The grid
 * has 4, 8 or 12 columns, and each getter re-reads screenWidthDp, so results follow the current
 * configuration. oneColumnWidthPx is the base for getMarginPx and getContentWidthPx: the first
 * adds whole margin columns to the edge margin, and the second spans the content columns with
 * their gutters. The Default variants pass in the width-class margin and gutter after
 * McDisplayUtil.dip2px conversion.
 */
package com.platform.usercenter.credits.util;

import android.content.Context;

import com.platform.usercenter.mctools.ui.McDisplayUtil;

/**
 * 网格布局计算
 */
public class CreditLayoutGridUtil {
    /**
     * Breakpoints in dp, compared with >=. A width of exactly 600 counts as medium, and exactly
     * 840 counts as expanded.
     */
    private static final int SCREEN_MEDIUM = 600;
    private static final int SCREEN_EXPANDED = 840;
    public static final int COLUMN_MEDIUM = 8;
    public static final int COLUMN_EXPANDED = 12;
    public static final int COLUMN_DEFAULT = 4;
    /**
     * Edge margins in dp for the expanded, medium and small width classes, selected by
     * getGridMarginPx.
     */
    public static final int MARGIN_LARGE = 40;
    public static final int MARGIN_MEDIUM = 24;
    public static final int MARGIN_SMALL = 16;
    private static final int COLUMN_GUTTER_8 = 8;
    private static final int COLUMN_GUTTER_12 = 12;

    public static int getGridColumns(Context context) {
        int screenWidthDp = context.getResources().getConfiguration().screenWidthDp;
        if (screenWidthDp >= SCREEN_EXPANDED) {
            return COLUMN_EXPANDED;
        } else if (screenWidthDp >= SCREEN_MEDIUM) {
            return COLUMN_MEDIUM;
        } else {
            return COLUMN_DEFAULT;
        }
    }

    /**
     * 匹配设计规范，计算两边页边距占用的列数
     */
    public static int getMarginColumns(Context context) {
        int screenWidthDp = context.getResources().getConfiguration().screenWidthDp;
        // Margin columns per side, so content spans the column count minus twice this: 12-4=8,
        // 8-2=6, 4-0=4.
        if (screenWidthDp >= SCREEN_EXPANDED) {
            return 2;
        } else if (screenWidthDp >= SCREEN_MEDIUM) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * marginSize and gutterSize are px. The screen width minus both edge margins and the
     * columnNum-1 gutters is split evenly, and integer division drops the remainder. Example: 900
     * px, margin 40, gutter 12 and 12 columns give (900-80-132)/12 = 57.
     */
    public static int oneColumnWidthPx(Context context, int marginSize, int gutterSize) {
        int screenWidthPx = McDisplayUtil.dip2px(context, context.getResources().getConfiguration().screenWidthDp);
        int columnNum = getGridColumns(context);
        return (screenWidthPx - 2 * marginSize - gutterSize * (columnNum - 1)) / columnNum;
    }

    public static int getGridMarginPx(Context context) {
        int screenWidthDp = context.getResources().getConfiguration().screenWidthDp;
        if (screenWidthDp >= SCREEN_EXPANDED) {
            return McDisplayUtil.dip2px(context, MARGIN_LARGE);
        } else if (screenWidthDp >= SCREEN_MEDIUM) {
            return McDisplayUtil.dip2px(context, MARGIN_MEDIUM);
        } else {
            return McDisplayUtil.dip2px(context, MARGIN_SMALL);
        }
    }

    public static int getDefaultMarginPx(Context context) {
        return getMarginPx(context, getGridMarginPx(context), getGutterPx(context));
    }

    public static int getGutterPx(Context context) {
        int screenWidthDp = context.getResources().getConfiguration().screenWidthDp;
        if (screenWidthDp >= SCREEN_EXPANDED) {
            return McDisplayUtil.dip2px(context, COLUMN_GUTTER_12);
        } else {
            return McDisplayUtil.dip2px(context, COLUMN_GUTTER_8);
        }
    }

    public static int getMarginPx(Context context, int gridMarginPx, int gutterPx) {
        int marginColumn = getMarginColumns(context);
        // Continuing 900 px, two margin columns each with their gutter plus the edge margin give
        // (57+12)*2+40 = 178 per side. Small screens have zero margin columns, so the result is
        // just gridMarginPx.
        return (oneColumnWidthPx(context, gridMarginPx, gutterPx) + gutterPx) * marginColumn + gridMarginPx;
    }

    public static int getDefaultContentWidthPx(Context context) {
        return getContentWidthPx(context, getGridMarginPx(context), getGutterPx(context));
    }

    public static int getContentWidthPx(Context context, int gridMarginPx, int gutterPx) {
        int contentColumn = getGridColumns(context) - 2 * getMarginColumns(context);
        // Continuing 900 px, 8 content columns give 57*8+12*7 = 540. Two sides of 178 plus 540 is
        // 896, and the 4 px are lost to rounding in the column width.
        return oneColumnWidthPx(context, gridMarginPx, gutterPx) * contentColumn + gutterPx * (contentColumn - 1);
    }
}
