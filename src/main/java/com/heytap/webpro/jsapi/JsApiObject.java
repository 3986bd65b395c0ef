package com.heytap.webpro.jsapi;

import org.json.JSONObject;

/** The arguments a page passes with a JS API call. */
public class JsApiObject {
    private final JSONObject object;

    public JsApiObject(JSONObject object) {
        this.object = object == null ? new JSONObject() : object;
    }

    public JSONObject asObject() {
        return object;
    }

    /** The value of {@code key}, "" when the page left it out (the member pages' callers read it as non-null text). */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return object.has(key) && !object.isNull(key) ? object.optString(key, defaultValue) : defaultValue;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return object.optBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return object.optInt(key, defaultValue);
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
