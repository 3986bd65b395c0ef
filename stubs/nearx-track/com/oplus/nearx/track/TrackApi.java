// Stand-in for the device maker's OBus tracking SDK (an analytics service, not rebuilt). The
// store's code calls it through its shortened member names, kept here as called:
// TrackApi.r (the default entry): m(app, config) starts it, g(enable) is the report switch,
// j(appId) the tracker of one app id; TrackApi.c.a_2(region) and TrackApi.b.a_2(key, secret) build
// the SDK's and an app's settings. A tracker keeps its login id and common properties; events are
// not sent anywhere.
package com.oplus.nearx.track;

import android.app.Application;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class TrackApi {
    public static final Entry r = new Entry();

    private final long appId;
    private AppConfig appConfig;
    private String loginId;
    private JSONObject commonProperties = new JSONObject();

    private TrackApi(long appId) {
        this.appId = appId;
    }

    /** Sets the app's key and secret. */
    public void E(AppConfig config) { appConfig = config; }

    /** Tracks one event of a group. */
    public void O(String eventGroup, String eventId, JSONObject properties) {
    }

    public void O(String eventGroup, String eventId, Map<String, ?> properties) {
    }

    /** Flushes the pending events. */
    public void k() {
    }

    /** Sets the login id. */
    public void G(String id) { loginId = id; }

    /** The login id. */
    public String D() { return loginId; }

    /** Logs the user out (clears the login id). */
    public void j() { loginId = null; }

    /** The common properties sent with each event. */
    public JSONObject s() { return commonProperties; }

    public void H(JSONObject properties) { commonProperties = properties; }

    public static final class Entry {
        private final Map<Long, TrackApi> trackers = new HashMap<>();
        private Config config;
        private boolean enabled;

        public synchronized TrackApi j(long appId) {
            TrackApi api = trackers.get(appId);
            if (api == null) {
                api = new TrackApi(appId);
                trackers.put(appId, api);
            }
            return api;
        }

        public void m(Application application, Config config) { this.config = config; }

        public void g(boolean enable) { enabled = enable; }
    }

    /** The SDK's settings (region, log switch). */
    public static final class Config {
        final String region;
        final boolean log;

        Config(String region, boolean log) {
            this.region = region;
            this.log = log;
        }
    }

    public static final class ConfigBuilder {
        private final String region;
        private boolean log;

        ConfigBuilder(String region) { this.region = region; }

        public ConfigBuilder c(boolean enableLog) { log = enableLog; return this; }

        public Config a() { return new Config(region, log); }
    }

    /** An app's key and secret. */
    public static final class AppConfig {
        final String appKey;
        final String appSecret;

        AppConfig(String appKey, String appSecret) {
            this.appKey = appKey;
            this.appSecret = appSecret;
        }
    }

    public static final class AppConfigBuilder {
        private final String appKey;
        private final String appSecret;

        AppConfigBuilder(String appKey, String appSecret) {
            this.appKey = appKey;
            this.appSecret = appSecret;
        }

        public AppConfig a() { return new AppConfig(appKey, appSecret); }
    }

    public static final class c {
        public static ConfigBuilder a_2(String region) { return new ConfigBuilder(region); }
    }

    public static final class b {
        public static AppConfigBuilder a_2(String appKey, String appSecret) { return new AppConfigBuilder(appKey, appSecret); }
    }
}
