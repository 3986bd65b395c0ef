package com.platform.usercenter.support.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Insets;
import android.view.View;

import com.platform.usercenter.mctools.os.Version;

/**
 * Navigation bar adaptation: pages that draw under a transparent navigation bar, and the padding
 * for a task bar.
 */
public class NavigationCommonUtils {

    /**
     * Pages draw under the navigation bar from Q on (gesture navigation and transparent bars).
     */
    public static boolean isNeedAdapterNavigation() {
        return Version.hasQ();
    }

    /**
     * The page scrolls under a transparent navigation bar, with no bottom padding.
     */
    public static void scrollPageNoNeedPadding(Activity activity, View decorView) {
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * Like scrollPageNoNeedPadding, while the content keeps its place below the status bar.
     */
    public static void scrollPageNeedStatusBarPadding(Activity activity, View decorView) {
        scrollPageNoNeedPadding(activity, decorView);
        decorView.setPadding(decorView.getPaddingLeft(), getStatusBarHeight(activity), decorView.getPaddingRight(), 0);
    }

    private static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * The page ends above a navigation bar of the given colour.
     */
    public static void unScrollPage(Activity activity, int navigationBarColor) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                & ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        activity.getWindow().setNavigationBarColor(navigationBarColor);
    }

    /**
     * Pads the view by the navigation/task bar insets; a non-zero colour also colours the bar.
     */
    public static void taskbarAdapter(Activity activity, Insets insets, int navigationBarColor, View view) {
        view.setPadding(insets.left, view.getPaddingTop(), insets.right, insets.bottom);
        if (navigationBarColor != 0) {
            activity.getWindow().setNavigationBarColor(navigationBarColor);
        }
    }
}
