/*
 * Turns a page's statistics call into a flat string map and hands it to the statistics provider
 * found through ARouter. It answers success once upload returns, or failure when no provider is
 * found. The provider is looked up again on each call.
 */
package com.platform.usercenter.mws;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.heytap.webpro.jsbridge.interceptor.JsApiInterceptor;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** "common.statistic": a page's statistics event (its fields as strings) uploaded through the app's statistics provider. */
public class UwsStatisticInterceptorImpl extends JsApiInterceptor {

    public UwsStatisticInterceptorImpl() {
        super("common", "statistic");
    }

    @Override
    public boolean intercept(IJsApiFragment fragment, JsApiObject apiObject, IJsApiCallback callback) throws Throwable {
        ICommonExtProvider provider = (ICommonExtProvider) ARouter.getInstance()
                .build("/CommonBusiness/CommonExtProvider").navigation();
        // Without a provider the event is dropped and the page is told why; the call still counts
        // as handled.
        if (provider == null) {
            JsApiResponse.invokeFailed(callback, JsApiResponse.CODE_FAILED, "statistics provider is null");
            return true;
        }
        JSONObject event = apiObject.asObject();
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = event.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns each value into text, so {"id":5,"ok":true} is uploaded as id "5"
            // and ok "true".
            map.put(key, event.optString(key));
        }
        provider.upload(map);
        JsApiResponse.invokeSuccess(callback);
        return true;
    }
}
