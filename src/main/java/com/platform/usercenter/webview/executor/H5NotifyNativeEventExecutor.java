/*
 * Relays the JSON object the H5 page sends onto the LiveEventBus channel for
 * H5_NOTIFY_NATIVE_EVENT so native observers receive it, then reports success to the page.
 */
package com.platform.usercenter.webview.executor;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;

import com.platform.usercenter.liveeventbus.EventKeys;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards an event sent by H5 to native listeners.
 */
@JsApi(method = "h5NotifyNativeEvent", product = "vip")
@SecurityExecutor(score = 1)
@Keep
public class H5NotifyNativeEventExecutor extends MwsBaseExecutor {

    @Override
    protected void handleJsApi(IJsApiFragment fragment, JsApiObject jsApiObject, IJsApiCallback jsApiCallback) throws JSONException, IllegalArgumentException {
        // A null request object fails the call. A non-null one succeeds even when it carries no
        // JSON object; in that case nothing is posted to the bus.
        if (jsApiObject != null) {
            // The raw payload is logged before posting, which gives the string "null" when
            // asObject returns null.
            McLogUtil.e("H5NotifyNativeEventExecutor", String.valueOf(jsApiObject.asObject()));
            if (jsApiObject.asObject() != null) {
                LiveEventBus
                        .get(EventKeys.H5_NOTIFY_NATIVE_EVENT, JSONObject.class)
                        .post(jsApiObject.asObject());
            }
            invokeSuccess(jsApiCallback);
        } else {
            invokeFailed(jsApiCallback);
        }
    }
}
