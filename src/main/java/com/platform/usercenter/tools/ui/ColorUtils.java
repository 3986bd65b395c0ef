package com.platform.usercenter.tools.ui;

/**
 * Colour helpers (androidx ColorUtils).
 */
public class ColorUtils {

    private ColorUtils() {
    }

    public static int setAlphaComponent(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }
}
