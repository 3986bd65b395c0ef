// Stand-in for the device maker's UI kit (no registry serves it): screen-size classes by width in dp
// (under 600 small, 600 to 839 medium, 840 and up large).
package com.garberex.appcompat.grid;

public class COUIResponsiveUtils {

    static final int MEDIUM_WIDTH_DP = 600;

    static final int LARGE_WIDTH_DP = 840;

    private COUIResponsiveUtils() {
    }

    public static boolean isSmallScreenDp(int screenWidthDp) {
        return screenWidthDp < MEDIUM_WIDTH_DP;
    }

    public static boolean isMediumScreenDp(int screenWidthDp) {
        return screenWidthDp >= MEDIUM_WIDTH_DP && screenWidthDp < LARGE_WIDTH_DP;
    }

    /** A large screen is at least 840 dp wide, or a medium-width screen in landscape (wider than tall). */
    public static boolean isLargeScreenDp(int screenWidthDp, int screenHeightDp) {
        return screenWidthDp >= LARGE_WIDTH_DP || (isMediumScreenDp(screenWidthDp) && screenWidthDp > screenHeightDp);
    }
}
