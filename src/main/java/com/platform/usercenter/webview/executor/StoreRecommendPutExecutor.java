/*
 * Lets the H5 page set the store product recommendation switch from the boolean "status" argument.
 * It updates both the in-memory switch and the persisted preference, and answers with an empty
 * JSON object.
 */
package com.platform.usercenter.webview.executor;

import com.heytap.store.business.util.config.BusinessSwitchManager;
import com.heytap.store.platform.tools.SPUtils;
import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.shop.common.util.MemberConstant;

import org.json.JSONObject;

/**
 * 设置商城推荐商品开关状态
 */

@JsApi(method = "StoreRecommendPut", product = "vip")
@SecurityExecutor(permissionType = 4, score = 60)
@Keep
public class StoreRecommendPutExecutor extends MwsBaseExecutor {
    private final String settingKey = "status";

    @Override
    protected void handleJsApi(IJsApiFragment fragment, JsApiObject jsApiObject, IJsApiCallback jsApiCallback) throws Throwable {
        try {
            boolean isCurrentOpen = BusinessSwitchManager.INSTANCE.isOpenRecommendSwitch();
            // A missing status falls back to the current value, so the call changes nothing and
            // still succeeds. For example, with the switch currently true and no argument, isOpen
            // is true and nothing is written.
            boolean isOpen = jsApiObject.getBoolean(settingKey, isCurrentOpen);
            if (isOpen != isCurrentOpen) {
                BusinessSwitchManager.INSTANCE.setIsOpenRecommendSwitch(isOpen);
                // The in-memory switch is set first, and the preference write is queued to run in
                // the background. Both steps run only when the value actually changes.
                SPUtils.INSTANCE.putBooleanOnBackground(MemberConstant.Companion.getSTORE_RECOMMEND_STATUS(), isOpen);
            }
            JSONObject jsonObject = new JSONObject();
            invokeSuccess(jsApiCallback, jsonObject);
        } catch(Exception e) {
            McLogUtil.w("StoreRecommendPutExecutor", e.getMessage());
            invokeFailed(jsApiCallback);
        }
    }
}
