// Stand-in for the device maker's UI kit (no registry serves it): tells the window-size class of the current screen
// (by width in dp: under 600 small, under 840 medium, else large).
package com.garberex.responsiveui.config;

import android.content.Context;

public class ResponsiveUIConfig {

    private final Context mContext;

    private ResponsiveUIConfig(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ResponsiveUIConfig getDefault(Context context) {
        return new ResponsiveUIConfig(context);
    }

    public UIConfig.WindowType getScreenType() {
        int widthDp = mContext.getResources().getConfiguration().screenWidthDp;
        if (widthDp < 600) {
            return UIConfig.WindowType.SMALL;
        }
        return widthDp < 840 ? UIConfig.WindowType.MEDIUM : UIConfig.WindowType.LARGE;
    }
}
