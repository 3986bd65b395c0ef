/*
 * Each call reads ApmClient.logEnable when it runs, so a later ApmClient.init takes effect from
 * the next line on. The one-argument forms log under the tag ApmClient.
 */
package com.heytap.store.apm.Net.utils;

import android.util.Log;

import com.heytap.store.apm.ApmClient;

/** APM log lines, written only while ApmClient.logEnable is on. */
public class NetLogUtils {

    private static final String TAG = "ApmClient";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (ApmClient.logEnable) {
            // String.valueOf writes a null message as the text null.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (ApmClient.logEnable) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
