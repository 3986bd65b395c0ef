package com.platform.usercenter.mws.util;

import android.view.View;
import android.view.Window;

import com.platform.usercenter.support.util.TranslucentBarUtil;

/** Status bar text colour of a window: light text (on a dark bar) or dark text (on a light bar). */
public class UwsTranslucentBarUtil {

    public static void setStatusBarTextColor(Window window, boolean lightText) {
        if (window == null) {
            return;
        }
        TranslucentBarUtil.setStatusBarTextColor(window, lightText);
    }

    public static boolean isStatusBarTextColorLight(Window window) {
        return window != null
                && (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == 0;
    }
}
