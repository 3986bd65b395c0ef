/*
 * Tells whether the default locale reads right to left.
 */
package com.platform.usercenter.mctools.ui;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Layout direction of the current locale.
 */
public class DeviceIdUtil {

    private DeviceIdUtil() {
    }

    public static boolean isRtl() {
        // The locale is read on each call, so a language change shows up at once. Arabic gives
        // true, English false.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
