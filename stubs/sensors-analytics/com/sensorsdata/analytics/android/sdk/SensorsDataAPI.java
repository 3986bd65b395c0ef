// Stand-in for the Sensors Analytics Android SDK (an analytics service, not rebuilt): it keeps the
// ids (anonymous, login) and the super properties, runs the event hook on each tracked event,
// and sends nothing anywhere.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

/**
 * Keeps one shared instance holding the ids, the super properties and the event hook. track copies
 * the super properties into a new object, lets the event's own properties overwrite them, and
 * passes the result to the hook.
 */
public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private SAConfigOptions options;
    private String anonymousId = UUID.randomUUID().toString();
    private String loginId;
    private boolean networkRequest = true;
    private final JSONObject superProperties = new JSONObject();
    private SensorsDataTrackEventCallBack trackEventCallBack;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
    }

    public String getAnonymousId() { return anonymousId; }

    public void identify(String distinctId) { anonymousId = distinctId; }

    public String getLoginId() { return loginId; }

    public void login(String loginId) { this.loginId = loginId; }

    public void logout() { loginId = null; }

    /**
     * Empty here, unlike the real SDK, where flush uploads the cached events at once.
     */
    public void flush() {
    }

    public void enableNetworkRequest(boolean enable) { networkRequest = enable; }

    public void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) { trackEventCallBack = callBack; }

    public void registerSuperProperties(JSONObject properties) {
        if (properties == null) return;
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                superProperties.put(key, properties.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }

    /** Runs the event hook on the event (with the super properties under its own); nothing is sent. */
    public void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        try {
            Iterator<String> keys = superProperties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                event.put(key, superProperties.opt(key));
            }
            if (properties != null) {
                keys = properties.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    event.put(key, properties.opt(key));
                }
            }
        } catch (JSONException ignored) {
        }
        // The hook's boolean result is ignored here, while in the real SDK false drops the event.
        if (trackEventCallBack != null) {
            trackEventCallBack.onTrackEvent(eventName, event);
        }
    }

    public void profileSet(JSONObject properties) {
    }

    public void showUpX5WebView(Object webView, JSONObject properties, boolean isSupportJellyBean, boolean enableVerify) {
    }
}
