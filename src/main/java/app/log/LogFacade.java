/*
 * Static logging front end that routes debug, info, warn and error calls to a single Logger: the
 * custom logger if one is set, otherwise a shared WebLogger. Convenience variants either wrap one
 * null throwable or build the message with String.format before forwarding. setDebug stores the
 * flag and passes it to whichever logger is current at that moment.
 */
package app.log;

public abstract class LogFacade {

   private static Logger customLogger = null;

   private static final Logger defaultLogger = new WebLogger();

   private static boolean debugFlag = false;

   public static void debug(String tag, String msg) {
      debugWithThrowable(tag, msg, null);
   }

   public static void debugWithThrowable(String tag, String msg, Throwable t) {
      Logger logger = currentLogger();
      if (logger != null) {
         logger.d(tag, msg, t);
      }
   }

   public static void debugFormat(String tag, String format, Object... args) {
      // Null or empty formats are skipped before formatting. A format that does not match its
      // arguments still throws from String.format.
      if (format != null && !format.isEmpty()) {
         debug(tag, String.format(format, args));
      }
   }

   public static void error(String tag, String msg) {
      // Passes an array holding one null, so the logger gets a throwable slot with no throwable in
      // it.
      errorWithThrowables(tag, msg, new Throwable[]{null});
   }

   public static void errorFormat(String tag, String format, Object... args) {
      if (format != null && !format.isEmpty()) {
         error(tag, String.format(format, args));
      }
   }

   public static void errorWithThrowables(String tag, String msg, Throwable... throwables) {
      Logger logger = currentLogger();
      if (logger != null) {
         logger.e(tag, msg, throwables);
      }
   }

   public static void errorThrowable(String tag, Throwable... throwables) {
      errorWithThrowables(tag, null, throwables);
   }

   private static Logger currentLogger() {
      // Reading the field once into a local keeps the null check and the returned value
      // consistent.
      Logger customLog = customLogger;
      return customLog == null ? defaultLogger : customLog;
   }

   public static void info(String tag, String msg) {
      infoWithThrowables(tag, msg, new Throwable[]{null});
   }

   public static void infoWithThrowables(String tag, String msg, Throwable... throwables) {
      Logger logger = currentLogger();
      if (logger != null) {
         logger.i(tag, msg, throwables);
      }
   }

   public static void setDebug(boolean flag) {
      debugFlag = flag;
      currentLogger().setDebug(flag);
   }

   public static void warn(String tag, String msg) {
      warnWithThrowables(tag, msg, new Throwable[]{null});
   }

   public static void warnWithThrowables(String tag, String msg, Throwable... throwables) {
      Logger logger = currentLogger();
      if (logger != null) {
         logger.w(tag, msg, throwables);
      }
   }
}
