package com.platform.usercenter.mctools.device;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's open identifiers (GUID, OUID, DUID, APID). They come from the device maker's
 * identifier service, which this build does not have: every id is "" until one is set, and the
 * header map carries only the ids that are known.
 */
public class McOpenIDHelper {

    public static final String HEADER_GUID = "X-Client-GUID";
    public static final String HEADER_OUID = "X-Client-OUID";
    public static final String HEADER_DUID = "X-Client-DUID";
    public static final String HEADER_APID = "X-Client-APID";

    private static final Map<String, String> IDS = new HashMap<>();

    private McOpenIDHelper() {
    }

    public static synchronized void setId(String header, String value) {
        IDS.put(header, value);
    }

    private static synchronized String get(String header) {
        String value = IDS.get(header);
        return value == null ? "" : value;
    }

    public static String getGUID() {
        return get(HEADER_GUID);
    }

    public static String getOUID() {
        return get(HEADER_OUID);
    }

    public static String getDUID() {
        return get(HEADER_DUID);
    }

    public static String getAPID() {
        return get(HEADER_APID);
    }

    public static Map<String, String> getOpenIdHeader(Context context) {
        return getOpenIdHeader(context, false);
    }

    public static Map<String, String> getOpenIdHeader(Context context, boolean refresh) {
        Map<String, String> map = new HashMap<>();
        for (String header : new String[]{HEADER_GUID, HEADER_OUID, HEADER_DUID, HEADER_APID}) {
            String value = get(header);
            if (!TextUtils.isEmpty(value)) {
                map.put(header, value);
            }
        }
        return map;
    }
}
