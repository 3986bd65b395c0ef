/*
 * Static helpers that do nothing for a null callback. A success with null data sends an empty JSON
 * object, and a null failure message becomes "". The memo/resultStatus variants wrap those two
 * strings in a JSON object.
 */
package com.heytap.webpro.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the answers executors send back through an IJsApiCallback. */
public final class JsApiResponse {
    /**
     * The code sent by invokeFailed(callback), and by callers for any failure.
     */
    public static final int CODE_FAILED = -1;

    private JsApiResponse() {
    }

    public static void invokeSuccess(IJsApiCallback callback) {
        invokeSuccess(callback, new JSONObject());
    }

    public static void invokeSuccess(IJsApiCallback callback, Object data) {
        if (callback != null) {
            callback.success(data == null ? new JSONObject() : data);
        }
    }

    public static void invokeSuccess(IJsApiCallback callback, String memo, String resultStatus) {
        invokeSuccess(callback, payResult(memo, resultStatus));
    }

    public static void invokeFailed(IJsApiCallback callback) {
        invokeFailed(callback, CODE_FAILED, "");
    }

    public static void invokeFailed(IJsApiCallback callback, int code, String message) {
        if (callback != null) {
            // The code itself, boxed, goes in the callback's data position.
            callback.fail(code, message == null ? "" : message);
        }
    }

    /**
     * Builds {"memo":memo,"resultStatus":resultStatus,"code":code}; memo "x", status "fail", code
     * -1 gives {"memo":"x","resultStatus":"fail","code":-1}, with message "x".
     */
    public static void invokeFailed(IJsApiCallback callback, int code, String memo, String resultStatus) {
        if (callback != null) {
            JSONObject data = payResult(memo, resultStatus);
            try {
                data.put("code", code);
            } catch (JSONException ignored) {
                // a fixed key: never thrown
            }
            callback.fail(data, memo == null ? "" : memo);
        }
    }

    private static JSONObject payResult(String memo, String resultStatus) {
        JSONObject data = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null memo or status is left
            // out of the object.
            data.put("memo", memo);
            data.put("resultStatus", resultStatus);
        } catch (JSONException ignored) {
            // fixed keys: never thrown
        }
        return data;
    }
}
