/*
 * Answers the page's "getFlexibleActivityInfo" call by taking the hosting fragment's activity and
 * reporting, from that activity's current resource configuration, what FlexibleActivityUtil
 * decides.
 */
package com.platform.usercenter.webview.executor;

import androidx.fragment.app.FragmentActivity;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.support.util.FlexibleActivityUtil;

import org.json.JSONObject;

/** "vip.getFlexibleActivityInfo": whether the page's activity is shown as a flexible (floating) window. */
@Keep
@JsApi(method = "getFlexibleActivityInfo", product = "vip")
public class FlexibleActivityExecutor extends MwsBaseExecutor {

    @Override
    protected void handleJsApi(IJsApiFragment fragment, JsApiObject jsApiObject, IJsApiCallback jsApiCallback) throws Throwable {
        FragmentActivity activity = fragment.getActivity();
        // A fragment with no activity has no configuration to read, so the page gets a plain
        // failure rather than a guessed false.
        if (activity == null) {
            invokeFailed(jsApiCallback);
            return;
        }
        JSONObject result = new JSONObject();
        // The configuration is read on each call, so the answer reflects the activity's window
        // state at that moment.
        result.put("isFlexibleActivity", FlexibleActivityUtil.isFlexibleActivity(activity.getResources().getConfiguration()));
        invokeSuccess(jsApiCallback, result);
    }
}
