/*
 * Handles the web call "getNotificationStatus": asks NotificationManagerCompat whether the app may
 * post notifications and returns {"notificationsEnabled": true or false}. The answer is sent
 * before returning, and no call arguments are read.
 */
package com.platform.usercenter.webview.executor;

import androidx.core.app.NotificationManagerCompat;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;

import org.json.JSONException;
import org.json.JSONObject;

@JsApi(method = "getNotificationStatus", product = "vip")
@Keep
@SecurityExecutor(score = 1)
public class NotificationStatusExecutor extends MwsBaseExecutor {


    @Override
    protected void handleJsApi(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject, IJsApiCallback iJsApiCallback) throws JSONException, IllegalArgumentException {
        // The check reflects the app-wide setting at the moment of the call; the activity only
        // supplies the context.
        boolean areNotificationsEnabled = NotificationManagerCompat.from(iJsApiFragment.getActivity()).areNotificationsEnabled();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("notificationsEnabled", areNotificationsEnabled);
        iJsApiCallback.success(jsonObject);
    }
}
