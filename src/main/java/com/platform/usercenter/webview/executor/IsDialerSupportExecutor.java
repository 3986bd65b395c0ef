/*
 * Answers the H5 isDialerSupport call with a single boolean, {"isDialerSupport": true|false}, read
 * from DialerUtil at the moment of the call. The request arguments are ignored.
 */
package com.platform.usercenter.webview.executor;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.webview.util.DialerUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Determine if the device supports dialing
 */
@JsApi(method = "isDialerSupport", product = "vip")
@SecurityExecutor(score = 0)
@Keep
public class IsDialerSupportExecutor extends MwsBaseExecutor {
    /** tag */
    private static final String TAG = "IsDialerSupportExecutor";

    @Override
    public void handleJsApi(IJsApiFragment fragment, JsApiObject jsApiObject, IJsApiCallback jsApiCallback) {
        McLogUtil.d(TAG, "handleJsApi");
        JSONObject jsonObject;
        // If building the result throws, the exception message is logged at warning level and the
        // page gets a failure with no payload.
        try {
            jsonObject = new JSONObject();
            jsonObject.put("isDialerSupport", DialerUtil.isDialerSupport());
            invokeSuccess(jsApiCallback, jsonObject);
        } catch (JSONException e) {
            McLogUtil.w(TAG, e.getMessage());
            invokeFailed(jsApiCallback);
        }
    }
}
