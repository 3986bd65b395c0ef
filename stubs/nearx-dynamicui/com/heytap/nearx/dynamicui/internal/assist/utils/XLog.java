// Stand-in for the dynamic-UI engine's logger (no registry serves it): android.util.Log.
package com.heytap.nearx.dynamicui.internal.assist.utils;

import android.util.Log;

public final class XLog {
    private XLog() {
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }
}
