// Stand-in for the pay SDK's logger (not served): lines go to android.util.Log.
package com.oplus.pay.opensdk.statistic.helper;

import android.util.Log;

public final class StatisticLogger {

    private static final String TAG = "PaySdk";

    private StatisticLogger() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
