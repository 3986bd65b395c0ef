package com.platform.usercenter;

import android.content.Context;

/**
 * Holds the application context for the older code; set once at start by UcCommonInit.
 */
public class BaseApp {

    public static Context mContext;

    private BaseApp() {
    }

    public static void init(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }
}
