package com.heytap.basic.utils.log;

import android.util.Log;

/** The web container's log: writes to android.util.Log until the app sets its own ILog. */
public final class Logger {
    private static volatile ILog sLog;

    private Logger() {
    }

    public static void setLog(ILog log) {
        sLog = log;
    }

    public static void e(String tag, String msg, Throwable throwable) {
        ILog log = sLog;
        if (log != null) {
            log.e(tag, msg, throwable);
        } else {
            Log.e(tag, msg, throwable);
        }
    }
}
