package com.platform.usercenter.mws.util;

import android.view.View;
import android.view.Window;

/** Status bar text colour of a window: light text (on a dark bar) or dark text (on a light bar). */
public class UwsTranslucentBarUtil {

    public static void setStatusBarTextColor(Window window, boolean lightText) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (lightText) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static boolean isStatusBarTextColorLight(Window window) {
        return window != null
                && (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == 0;
    }
}
