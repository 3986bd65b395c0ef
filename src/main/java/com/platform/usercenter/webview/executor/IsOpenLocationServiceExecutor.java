/*
 * Tells the H5 page whether the system location service is on by returning {"isOpen": boolean},
 * and can optionally prompt the user to turn it on. The optional arguments isPopUp and content
 * decide whether a dialog is shown and what text it carries.
 */
package com.platform.usercenter.webview.executor;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.shop.common.util.CheckPermissionUtils;
import com.platform.usercenter.webview.util.LocationUtils;

import org.json.JSONObject;

/**
 * 当前是否打开定位服务
 */
@JsApi(method = "isOpenLocationService", product = "vip")
@Keep
public class IsOpenLocationServiceExecutor extends MwsBaseExecutor {

    @Override
    protected void handleJsApi(IJsApiFragment fragment, JsApiObject jsApiObject, IJsApiCallback jsApiCallback) throws Throwable {
        // These defaults apply when no request object is given: no dialog and empty content.
        boolean isPopUp = false;
        String content = "";
        if (jsApiObject != null) {
            isPopUp = jsApiObject.getBoolean("isPopUp", false);
            content = jsApiObject.getString("content", "");
        }
        if (fragment != null) {
            if (CheckPermissionUtils.isLocationServiceAvailable(fragment.getActivity())) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("isOpen", true);
                invokeSuccess(jsApiCallback, jsonObject);
            } else {
                // The dialog is only shown, not awaited. The response still reports isOpen false
                // right away, so a change the user makes in the dialog is not reflected in this
                // answer.
                if (isPopUp) {
                    LocationUtils.INSTANCE.showOpenLocationServiceDialog(fragment.getActivity(), content);
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("isOpen", false);
                invokeSuccess(jsApiCallback, jsonObject);
            }
        }
    }
}
