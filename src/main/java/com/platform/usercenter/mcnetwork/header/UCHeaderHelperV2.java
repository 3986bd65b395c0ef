package com.platform.usercenter.mcnetwork.header;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The account-side headers of a member request: device id, push id, instant-app version, Wi-Fi
 * name, and the app's own extra values.
 */
public class UCHeaderHelperV2 {

    private UCHeaderHelperV2() {
    }

    public static Map<String, String> buildHeader(Context context, IBizHeaderManager header) {
        Map<String, String> map = new HashMap<>();
        map.put("X-Device-Id", UCHeaderHelperV1.nonNull(header.userDeviceID()));
        map.put("X-Push-Id", UCHeaderHelperV1.nonNull(header.pushId()));
        map.put("X-Instant-Version", UCHeaderHelperV1.nonNull(header.instantVerson()));
        map.put("X-Wifi-Ssid", UCHeaderHelperV1.nonNull(header.getWifiSsid()));
        Map<String, String> appMap = header.getAppMap();
        if (appMap != null) {
            map.putAll(appMap);
        }
        return map;
    }
}
