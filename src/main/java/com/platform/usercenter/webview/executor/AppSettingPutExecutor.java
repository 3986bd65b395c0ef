/*
 * JS API that writes one key/value pair into the app's settings store through the application's
 * content resolver, taking the pair from the setKey and setValue arguments. Success is reported
 * with an empty JSON object. Any exception is logged with its message and turned into a failure
 * callback.
 */
package com.platform.usercenter.webview.executor;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;

import org.json.JSONObject;

import appsettings.AppSettings;

/**
 * @describe 保存APP的setting数据库
 */
@Keep
@JsApi(method = "appSettingPut", product = "vip")
@SecurityExecutor(permissionType = 4, score = 60)
public class AppSettingPutExecutor extends MwsBaseExecutor {
    private final String settingKey = "setKey";
    private final String settingValue = "setValue";

    @Override
    protected void handleJsApi(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject, IJsApiCallback iJsApiCallback)
            throws Throwable {
        try{
            String key = jsApiObject.getString(settingKey);
            String value = jsApiObject.getString(settingValue);
            AppSettings.SettingsHelper.putValue(McBaseApp.getContext().getContentResolver(), key, value);
            // The reply carries no data; the page learns only that putValue returned without
            // throwing.
            invokeSuccess(iJsApiCallback, new JSONObject());
        } catch (Exception e) {
            McLogUtil.w("AppSettingPutExecutor", e.getMessage());
            invokeFailed(iJsApiCallback);
        }
    }
}
