/*
 * Stand-in for the log SDK's simple log interface (com.heytap.log.ISimpleLog), which no registry
 * serves: one line per call, under a tag, at a level. The last flag of the three-argument form asks
 * for the line to be kept in the log file as well.
 */
package com.heytap.log;

public interface ISimpleLog {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void i(String tag, String msg, boolean saveToFile);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
