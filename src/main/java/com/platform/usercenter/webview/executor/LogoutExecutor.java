/*
 * Handles the web call "LogoutExecutor" by clearing the stored user token and ssoid through
 * CommonAccountHelper, then answering success with an empty JSON object.
 */
package com.platform.usercenter.webview.executor;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.util.CommonAccountHelper;

import org.json.JSONException;
import org.json.JSONObject;

@JsApi(method = "LogoutExecutor", product = "vip")
@Keep
public class LogoutExecutor extends MwsBaseExecutor {

    @Override
    protected void handleJsApi(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject, IJsApiCallback iJsApiCallback) throws JSONException, IllegalArgumentException {
        // Uses the application context, so it depends on neither the fragment nor the call
        // arguments, and neither is read.
        CommonAccountHelper.clearUsrTokenAndSsoid(McBaseApp.getContext());
        invokeSuccess(iJsApiCallback, new JSONObject());
    }
}
