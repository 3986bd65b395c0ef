/*
 * Reports the store product recommendation switch to the H5 page as {"status": boolean}, read from
 * BusinessSwitchManager at call time. The request's arguments are not used.
 */
package com.platform.usercenter.webview.executor;

import com.heytap.store.business.util.config.BusinessSwitchManager;
import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;

import org.json.JSONObject;

/**
 * 获取商城商品推荐开关状态
 */

@JsApi(method = "StoreRecommendGet", product = "vip")
@SecurityExecutor(permissionType = 4, score = 60)
@Keep
public class StoreRecommendGetExecutor extends MwsBaseExecutor {

    @Override
    protected void handleJsApi(IJsApiFragment fragment, JsApiObject jsApiObject, IJsApiCallback jsApiCallback) throws Throwable {
        // Any exception while reading the switch or building the JSON is logged at warning level
        // and becomes a plain failure callback, so the page never receives a partial result.
        try {
            boolean isOpen = BusinessSwitchManager.INSTANCE.isOpenRecommendSwitch();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", isOpen);
            invokeSuccess(jsApiCallback, jsonObject);
        } catch(Exception e) {
            McLogUtil.w("StoreRecommendGetExecutor", e.getMessage());
            invokeFailed(jsApiCallback);
        }
    }
}
