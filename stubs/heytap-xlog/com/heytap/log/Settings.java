/*
 * Stand-in for the log SDK's settings (com.heytap.log.Settings): business name, keys, id
 * providers and the lowest levels (android.util.Log priorities) written to the console and file.
 */
package com.heytap.log;

import android.content.Context;

public final class Settings {
    public interface ICustomIDProvider {
        String getCustomID();
    }

    public interface IOpenIdProvider {
        String getDuid();

        String getGuid();

        String getOuid();
    }

    final Context context;
    final String business;
    final int fileLogLevel;
    final int consoleLogLevel;

    private Settings(Builder builder) {
        context = builder.context;
        business = builder.business;
        fileLogLevel = builder.fileLogLevel;
        consoleLogLevel = builder.consoleLogLevel;
    }

    public static final class Builder {
        private final Context context;
        private final String business;
        private int fileLogLevel = android.util.Log.DEBUG;
        private int consoleLogLevel = android.util.Log.INFO;

        public Builder(Context context, String business, String appKey, String appSecret,
                       ICustomIDProvider customIDProvider, IOpenIdProvider openIdProvider) {
            this.context = context;
            this.business = business;
        }

        public Builder fileLogLevel(int level) {
            fileLogLevel = level;
            return this;
        }

        public Builder consoleLogLevel(int level) {
            consoleLogLevel = level;
            return this;
        }

        public Settings build() {
            return new Settings(this);
        }
    }
}
