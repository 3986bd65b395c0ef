// Stand-in for the Sensors Analytics Android SDK's event hook (not served by Maven Central here):
// called for each tracked event; returning false drops the event.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataTrackEventCallBack {
    boolean onTrackEvent(String eventName, JSONObject eventProperties);
}
