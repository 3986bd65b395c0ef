package com.heytap.webpro.jsapi;

/** Sends the result of a JS API call back to the page. */
public interface IJsApiCallback {
    void success(Object data);

    void fail(Object data, String message);
}
