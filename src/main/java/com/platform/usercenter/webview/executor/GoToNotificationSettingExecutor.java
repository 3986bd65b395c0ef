/*
 * Handles the web call "goToNotificationSetting": opens the system notification settings from the
 * calling activity through UcSettingsJumpCompat, passing 10011, and then reports success.
 */
package com.platform.usercenter.webview.executor;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.permissions.UcSettingsJumpCompat;

import org.json.JSONException;

@JsApi(method = "goToNotificationSetting", product = "vip")
@Keep
@SecurityExecutor(score = 1)
public class GoToNotificationSettingExecutor extends MwsBaseExecutor {

    @Override
    protected void handleJsApi(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject, IJsApiCallback iJsApiCallback) throws JSONException, IllegalArgumentException {
        UcSettingsJumpCompat.jumpToNotificationSetting(iJsApiFragment.getActivity(), 10011);
        // Success is sent as soon as the jump is requested, so the page does not learn what the
        // user changed in settings.
        invokeSuccess(iJsApiCallback);
    }
}
