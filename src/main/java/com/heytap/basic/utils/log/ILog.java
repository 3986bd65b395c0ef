package com.heytap.basic.utils.log;

/** Where the web container's Logger writes; the app hands in its own through Logger.setLog. */
public interface ILog {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);
}
