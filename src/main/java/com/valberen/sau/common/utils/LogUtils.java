/*
 * Gates logging behind a static flag and writes every message under one fixed Android log tag,
 * prefixed with the caller's tag. debug and info print only once enabled, while warn always
 * prints.
 */
package com.valberen.sau.common.utils;

import android.util.Log;

/** Logging helper for the aar library. */
public abstract class LogUtils {

  /**
   * Starts false, so debug and info stay silent until setEnabled(true).
   */
  private static boolean enabled;

  public static void setEnabled(boolean enabled) {
    LogUtils.enabled = enabled;
  }

  public static void debug(String tag, String msg) {
    if (enabled) {
      Log.d("SauAar", tag + ": " + msg);
    }
  }

  public static void info(String tag, String msg) {
    if (enabled) {
      Log.i("SauAar", tag + ": " + msg);
    }
  }

  public static void warn(String tag, String msg) {
    Log.w("SauAar", tag + ": " + msg);
  }
}
