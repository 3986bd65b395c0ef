// Stand-in for the device maker's UI kit (no registry serves it): tells whether the night (dark) theme is in use.
package com.heytap.nearx.uikit.utils;

import android.content.Context;

import com.garberex.appcompat.darkmode.COUIDarkModeUtil;

public class NearDarkModeUtil {

    private NearDarkModeUtil() {
    }

    public static boolean isNightMode(Context context) {
        return COUIDarkModeUtil.isNightMode(context);
    }
}
