package com.platform.usercenter.mws.util;

import android.view.View;
import android.view.Window;

import com.platform.usercenter.support.util.TranslucentBarUtil;

/** Status bar text colour of a window: dark text on the light theme (true), light text otherwise (false). */
public class UwsTranslucentBarUtil {

    public static void setStatusBarTextColor(Window window, boolean lightTheme) {
        if (window == null) {
            return;
        }
        TranslucentBarUtil.setStatusBarTextColor(window, lightTheme);
    }

    public static boolean isStatusBarTextColorLight(Window window) {
        return window != null
                && (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }
}
