/*
 * Logging contract with one method per level, each taking optional throwables.
 */
package app.log;

public interface Logger {

   void d(String tag, String msg, Throwable... throwable);

   void e(String tag, String msg, Throwable... throwable);

   void i(String tag, String msg, Throwable... throwable);

   void setDebug(boolean debug);

   void w(String tag, String msg, Throwable... throwable);
}
