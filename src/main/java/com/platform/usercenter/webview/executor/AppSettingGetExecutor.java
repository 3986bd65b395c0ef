/*
 * JS API that returns one value from the app's settings store. It reads the key from the setKey
 * argument and looks it up through the application's content resolver, then replies with the value
 * under setValue. Any exception while reading or building the reply becomes a failure callback.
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
 * @describe 读取APP的setting数据库
 */
@Keep
@JsApi(method = "appSettingGet", product = "vip")
@SecurityExecutor(permissionType = 4, score = 60)
public class AppSettingGetExecutor extends MwsBaseExecutor {
    private final String settingKey = "setKey";
    private final String settingValue = "setValue";

    @Override
    protected void handleJsApi(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject, IJsApiCallback iJsApiCallback) throws Throwable {
        try {
            String key = jsApiObject.getString(settingKey);
            String value = AppSettings.SettingsHelper.getValue(McBaseApp.getContext().getContentResolver(), key);
            JSONObject jsonObject = new JSONObject();
            // If the lookup returns null, org.json's put removes the key, so the page receives an
            // empty object.
            jsonObject.put(settingValue, value);
            invokeSuccess(iJsApiCallback, jsonObject);
        } catch (Exception e) {
            McLogUtil.w("AppSettingGetExecutor", e.getMessage());
            invokeFailed(iJsApiCallback);
        }
    }
}
