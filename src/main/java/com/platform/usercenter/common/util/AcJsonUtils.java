package com.platform.usercenter.common.util;

import com.platform.usercenter.mctools.json.JsonUtil;

/**
 * JSON for the account code (JsonUtil).
 */
public class AcJsonUtils {

    private AcJsonUtils() {
    }

    public static String toJson(Object object) {
        return JsonUtil.toJson(object);
    }
}
