/*
 * Handles the web call "fireBaseRecord" so a page can log an analytics event. It reads an event
 * name and a JSON string of parameters, turns the string into a map with JsonUtil, and passes both
 * to FbEventManager's H5 page reporter. Any exception along the way is logged as a warning and
 * reported as a failure; otherwise the page gets success with an empty JSON object.
 */
package com.platform.usercenter.webview.executor;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.datareport.events.FbEventManager;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;

import java.util.Map;

import org.json.JSONObject;

@JsApi(method = "fireBaseRecord", product = "vip")
@Keep
@SecurityExecutor(score = 0)
public class FireBaseExecutor extends MwsBaseExecutor {

    private static final String EVENT_NAME = "event_name";
    private static final String EVENT_PARAMS = "event_params";

    @Override
    protected void handleJsApi(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject, IJsApiCallback iJsApiCallback) throws Throwable {
        try {
            // Read without a default value, unlike the file executors in this package.
            String eventName = jsApiObject.getString(EVENT_NAME);
            String params = jsApiObject.getString(EVENT_PARAMS);
            // The raw parameter string is logged at debug level before it is parsed.
            McLogUtil.d("FireBaseExecutor", params);
            Map<String, Object> map = JsonUtil.jsonToMapString(params);
            FbEventManager.h5Page().onEvent(eventName, map);
            invokeSuccess(iJsApiCallback, new JSONObject());
        } catch (Exception e) {
            McLogUtil.w("FireBaseExecutor", e.getMessage());
            invokeFailed(iJsApiCallback);
        }
    }
}
