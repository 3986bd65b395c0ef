/*
 * Static forwarding of both JSON directions to the toolkit's helper, with arguments and results
 * passed through as they are.
 */
package com.platform.usercenter.tools.json;

/**
 * The older name of the toolkit's JsonUtil.
 */
public class JsonUtil {

    private JsonUtil() {
    }

    public static <T> T stringToClass(String json, Class<T> clazz) {
        return com.platform.usercenter.mctools.json.JsonUtil.stringToClass(json, clazz);
    }

    public static String toJson(Object object) {
        return com.platform.usercenter.mctools.json.JsonUtil.toJson(object);
    }
}
