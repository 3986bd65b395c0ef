package com.platform.usercenter.mctools.datastructure;

import android.text.TextUtils;

/**
 * String checks.
 */
public class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Also true for the text "null" (any case) and for blank text.
     */
    public static boolean isEmptyOrNull(CharSequence str) {
        return TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str.toString().trim()) || str.toString().trim().isEmpty();
    }
}
