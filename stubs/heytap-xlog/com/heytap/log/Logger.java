/*
 * Stand-in for the log SDK's logger (com.heytap.log.Logger), which no registry serves. Lines at or
 * above the console level go to android.util.Log under the business name; there is no log file and
 * no upload service here, so flush has nothing to write.
 */
package com.heytap.log;

import android.util.Log;

public class Logger {
    private final LogConfig logConfig = new LogConfig();
    private String business = "";

    public static final class LogConfig {
        private volatile int consoleLogLevel = Log.INFO;

        public void setConsoleLogLevel(int level) {
            consoleLogLevel = level;
        }

        public int getConsoleLogLevel() {
            return consoleLogLevel;
        }
    }

    public void init(Settings settings) {
        business = settings.business == null ? "" : settings.business;
        logConfig.setConsoleLogLevel(settings.consoleLogLevel);
    }

    public LogConfig getLogConfig() {
        return logConfig;
    }

    public ISimpleLog getSimpleLog() {
        return simpleLog;
    }

    public void flush(boolean appExit) {
    }

    private void print(int priority, String tag, String msg) {
        if (priority >= logConfig.getConsoleLogLevel()) {
            Log.println(priority, business + "." + tag, msg == null ? "null" : msg);
        }
    }

    private final ISimpleLog simpleLog = new ISimpleLog() {
        @Override
        public void d(String tag, String msg) {
            print(Log.DEBUG, tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            print(Log.INFO, tag, msg);
        }

        @Override
        public void i(String tag, String msg, boolean saveToFile) {
            print(Log.INFO, tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            print(Log.WARN, tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            print(Log.ERROR, tag, msg);
        }
    };
}
