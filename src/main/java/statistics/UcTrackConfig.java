/*
 * UcTrackConfig holds one channel's settings in final fields that can only be set through its
 * Builder. The Builder's constructor takes every required value, and setDebug is the one optional
 * setter. build copies the Builder's values into a new config, so a finished config does not
 * change when the Builder is changed or reused afterwards.
 */
package statistics;

import android.content.Context;

/**
 * Settings for one event-tracking channel: region mark, channel id, app key and secret, and
 * whether it logs for debugging.
 */
public class UcTrackConfig {

    public final Context context;
    public final String regionMark;
    public final long appId;
    public final String appKey;
    public final String appSecret;
    public final boolean debug;

    /**
     * The constructor is private, so Builder.build is the only way to create a config.
     */
    private UcTrackConfig(Builder builder) {
        context = builder.context;
        regionMark = builder.regionMark;
        appId = builder.appId;
        appKey = builder.appKey;
        appSecret = builder.appSecret;
        debug = builder.debug;
    }

    public static class Builder {
        private final Context context;
        private final String regionMark;
        private final long appId;
        private final String appKey;
        private final String appSecret;
        private boolean debug;

        public Builder(Context context, String regionMark, long appId, String appKey, String appSecret) {
            this.context = context;
            this.regionMark = regionMark;
            this.appId = appId;
            this.appKey = appKey;
            this.appSecret = appSecret;
        }

        /**
         * debug stays false unless this is called. It returns the same Builder, so calls can be
         * chained before build.
         */
        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public UcTrackConfig build() {
            return new UcTrackConfig(this);
        }
    }
}
