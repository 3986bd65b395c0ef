package com.heytap.store.apm.util;

import android.app.Activity;
import android.util.Log;

import com.heytap.store.apm.ApmClient;

/** Writes a page's lifecycle steps to the log while the APM client's logging is on. */
public class ActivityRecord {

    private static final String TAG = "ActivityRecord";

    public static void logEvent(Activity activity, String event, boolean created) {
        if (activity == null || !ApmClient.logEnable) {
            return;
        }
        Log.d(TAG, activity.getClass().getName() + " " + event + (created ? " (opened)" : " (closed)"));
    }
}
