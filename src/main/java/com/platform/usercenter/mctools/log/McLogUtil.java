/*
 * A static logging front that sends every message to one replaceable ILog sink. Errors and
 * warnings are always written. Info and debug lines pass only when getDecideResult() is true,
 * which reads two flags: setDebug sets one, and synSysLogStatus copies the other from a system
 * property. Until synSysLogStatus runs, the system switch counts as off.
 */
package com.platform.usercenter.mctools.log;

import android.util.Log;

import com.platform.usercenter.mctools.os.SystemPropertyUtils;

/**
 * The member app's static logger. Writes to the installed ILog (android.util.Log by default).
 * Debug and info lines are written only while logging is switched on (debug build, or the
 * system log switch "persist.sys.assert.panic").
 */
public class McLogUtil {

    private static final String TAG = "UserCenter";
    private static final String SYS_LOG_SWITCH = "persist.sys.assert.panic";

    /**
     * Replaced through setLogImpl. This field is never null.
     */
    private static ILog sLogImpl = new DefaultLog();
    private static boolean sDebug = false;
    /**
     * Read only by getDecideResult. It stays false until synSysLogStatus is called.
     */
    private static boolean sSysLog = false;

    private McLogUtil() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean devMode() {
        return sDebug;
    }

    /**
     * Whether verbose logging is on: debug mode or the system log switch.
     */
    public static boolean getDecideResult() {
        return sDebug || sSysLog;
    }

    public static void synSysLogStatus() {
        // parseBoolean gives true only for "true" in any letter case. A missing property gives the
        // "false" default, and so does a failed read inside SystemPropertyUtils.
        sSysLog = Boolean.parseBoolean(SystemPropertyUtils.get(SYS_LOG_SWITCH, "false"));
    }

    public static void setLogImpl(ILog logImpl) {
        // Passing null puts back the android.util.Log sink rather than leaving logging broken.
        sLogImpl = logImpl == null ? new DefaultLog() : logImpl;
    }

    public static ILog getLogImp() {
        return sLogImpl;
    }

    public static void e(String msg) {
        // String.valueOf turns a null message into "null" before it reaches the sink.
        sLogImpl.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        sLogImpl.e(TAG, Log.getStackTraceString(t));
    }

    public static void e(String tag, String msg) {
        sLogImpl.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable t) {
        sLogImpl.e(tag, Log.getStackTraceString(t));
    }

    public static void e(String tag, String msg, Throwable t) {
        // The message and the full stack trace go out as a single entry, split by a newline.
        sLogImpl.e(tag, msg + "\n" + Log.getStackTraceString(t));
    }

    public static void w(String msg) {
        sLogImpl.w(TAG, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        sLogImpl.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, Throwable t) {
        sLogImpl.w(tag, Log.getStackTraceString(t));
    }

    public static void i(String msg) {
        // A gated call costs only this flag check when verbose logging is off.
        if (getDecideResult()) {
            sLogImpl.i(TAG, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (getDecideResult()) {
            sLogImpl.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, int value) {
        // These overloads turn the value into text and go through the gated i(String, String), so
        // they obey the same switch.
        i(tag, String.valueOf(value));
    }

    public static void i(String tag, long value) {
        i(tag, String.valueOf(value));
    }

    public static void i(String tag, boolean value) {
        i(tag, String.valueOf(value));
    }

    public static void d(String msg) {
        if (getDecideResult()) {
            sLogImpl.d(TAG, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (getDecideResult()) {
            sLogImpl.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, int value) {
        d(tag, String.valueOf(value));
    }

    public static void d(String tag, Throwable t) {
        // The stack trace is built before the gate is checked, so it is built even when the line
        // is dropped.
        d(tag, Log.getStackTraceString(t));
    }

    /**
     * Methods without a tag use TAG, "UserCenter". Numeric values are written as their
     * String.valueOf text.
     */
    private static class DefaultLog implements ILog {
        @Override
        public void e(String msg) {
            Log.e(TAG, msg);
        }

        @Override
        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }

        @Override
        public void d(String msg) {
            Log.d(TAG, msg);
        }

        @Override
        public void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        @Override
        public void i(String msg) {
            Log.i(TAG, msg);
        }

        @Override
        public void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            Log.w(tag, msg);
        }

        @Override
        public void i(String tag, int level) {
            Log.i(tag, String.valueOf(level));
        }

        @Override
        public void d(String tag, int level) {
            Log.d(tag, String.valueOf(level));
        }

        @Override
        public void i(String tag, long level) {
            Log.i(tag, String.valueOf(level));
        }

        @Override
        public void i(String tag, float level) {
            Log.i(tag, String.valueOf(level));
        }

        @Override
        public void i(String tag, double level) {
            Log.i(tag, String.valueOf(level));
        }
    }
}
