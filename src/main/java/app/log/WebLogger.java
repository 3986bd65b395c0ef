/*
 * Writes each level to android.util.Log with a normalized tag and message, keeping only the first
 * throwable. Logging is on when the instance flag from setDebug is set, or when either of two
 * process-wide checks passed. Those two checks are taken once at class load, so later config or
 * log-property changes go unseen.
 */
package app.log;

import android.text.TextUtils;
import android.util.Log;

import debug.DebugConfig;

/**
 * Logger backed by android.util.Log. Every call is dropped unless isEnabled() is true, and tags
 * are prefixed with "WebLog".
 */
public class WebLogger implements Logger {

   private static final boolean externalDebug;
   private static final boolean systemLoggable;
   private boolean debug;

   static {
      externalDebug = DebugConfig.isDebug();
      // Checks the WebLog tag at verbose level once, and the result is kept for the life of the
      // class.
      systemLoggable = isLoggable();
   }

   public WebLogger() {
      this.debug = false;
   }

   private Throwable firstThrowable(Throwable... array) {
      // Null or empty varargs give no throwable; any throwables after the first are ignored.
      if (array == null || array.length <= 0) {
         return null;
      }
      return array[0];
   }

   private static boolean isLoggable() {
      return Log.isLoggable("WebLog", 2);
   }

   private String message(String msg) {
      if (TextUtils.isEmpty(msg)) {
         return "";
      }
      return msg;
   }

   private String tag(String tag) {
      if (TextUtils.isEmpty(tag)) {
         return "WebLog";
      }
      // For example, tag "Net" becomes "WebLog.Net", while a null or empty tag gives plain
      // "WebLog".
      return "WebLog." + tag;
   }

   @Override
   public void d(String tag, String msg, Throwable... throwable) {
      if (!isEnabled()) {
         return;
      }
      Log.d(tag(tag), message(msg), firstThrowable(throwable));
   }

   @Override
   public void e(String tag, String msg, Throwable... throwable) {
      if (!isEnabled()) {
         return;
      }
      Log.e(tag(tag), message(msg), firstThrowable(throwable));
   }

   public boolean isEnabled() {
      // Any one source is enough, so setDebug(false) cannot silence logging that either static
      // check enabled.
      return this.debug || externalDebug || systemLoggable;
   }

   @Override
   public void i(String tag, String msg, Throwable... throwable) {
      if (!isEnabled()) {
         return;
      }
      Log.i(tag(tag), message(msg), firstThrowable(throwable));
   }

   @Override
   public void setDebug(boolean debug) {
      this.debug = debug;
   }

   @Override
   public void w(String tag, String msg, Throwable... throwable) {
      if (!isEnabled()) {
         return;
      }
      Log.w(tag(tag), message(msg), firstThrowable(throwable));
   }
}
