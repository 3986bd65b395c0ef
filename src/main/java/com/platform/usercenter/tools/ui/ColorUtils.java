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

    /** alpha from 0 (transparent) to 1 (opaque). */
    public static int setAlphaComponent(int color, float alpha) {
        return setAlphaComponent(color, Math.round(alpha * 255));
    }
}
