// Stand-in for the Sensors Analytics Android SDK's start options: it keeps the settings the
// store's SensorSDKStatistics passes; the stand-in SDK sends nothing, so they only describe it.
package com.sensorsdata.analytics.android.sdk;

/**
 * Holds each start setting its setter receives, every setter returning this for chaining; in this
 * stub nothing reads these fields, unlike the real SDK, which applies them.
 */
public class SAConfigOptions {
    final String serverUrl;
    int autoTrackEventType;
    boolean logEnabled;
    boolean javaScriptBridge;
    long maxCacheSize;
    int flushBulkSize;
    int flushInterval;
    boolean trackPush;
    boolean trackPageLeave;
    String remoteConfigUrl;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int type) { autoTrackEventType = type; return this; }
    public SAConfigOptions enableLog(boolean enable) { logEnabled = enable; return this; }
    public SAConfigOptions enableJavaScriptBridge(boolean enable) { javaScriptBridge = enable; return this; }
    public SAConfigOptions setMaxCacheSize(long size) { maxCacheSize = size; return this; }
    public SAConfigOptions setFlushBulkSize(int size) { flushBulkSize = size; return this; }
    public SAConfigOptions setFlushInterval(int interval) { flushInterval = interval; return this; }
    public SAConfigOptions enableTrackPush(boolean enable) { trackPush = enable; return this; }
    public SAConfigOptions enableTrackPageLeave(boolean enable) { trackPageLeave = enable; return this; }
    public SAConfigOptions setRemoteConfigUrl(String url) { remoteConfigUrl = url; return this; }
}
