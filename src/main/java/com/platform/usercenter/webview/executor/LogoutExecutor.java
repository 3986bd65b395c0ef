package com.platform.usercenter.webview.executor;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;

import d5.p_2;

import org.json.JSONException;
import org.json.JSONObject;

@JsApi(method = "LogoutExecutor", product = "vip")
@Keep
public class LogoutExecutor extends MwsBaseExecutor {

    @Override
    protected void handleJsApi(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject, IJsApiCallback iJsApiCallback) throws JSONException, IllegalArgumentException {
        // Reads nothing from the page. This call runs first, then success is sent with an empty
        // object.
        p_2.y().d0(true);
        invokeSuccess(iJsApiCallback, new JSONObject());
    }
}
