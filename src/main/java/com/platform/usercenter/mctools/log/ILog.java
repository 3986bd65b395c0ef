package com.platform.usercenter.mctools.log;

/**
 * A log sink that McLogUtil writes to; the default writes to android.util.Log.
 */
public interface ILog {
    void e(String msg);

    void e(String tag, String msg);

    void d(String msg);

    void d(String tag, String msg);

    void i(String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void i(String tag, int level);

    void d(String tag, int level);

    void i(String tag, long level);

    void i(String tag, float level);

    void i(String tag, double level);
}
