/*
 * JS API that forwards a request to another app's content provider and returns its answer.
 * parseRequest takes action, uri and data from the JS arguments and rejects any uri whose scheme
 * and authority differ from DEFAULT_URI. It then calls the provider with data in a Bundle and
 * parses the returned response string as JSON. A missing context, rejected uri, call error, null
 * Bundle or non-JSON reply each end as null, which handleJsApi turns into a failure.
 */
package com.platform.usercenter.webview.executor;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 负一屏相关控制
 */
@Keep
@JsApi(method = "assistantScreenApp", product = "vip")
@SecurityExecutor(score = 1)
public class AssistantScreenExecutor extends MwsBaseExecutor {

    private static final String TAG = "AssistantScreenExecutor";

    /**
     * 负一屏默认URI
     */
    private static final String DEFAULT_URI = "content://assistantscreen.card.instant.provider.example";


    /**
     * Action used when the page sends none.
     */
    private static final String DEFAULT_SUBSCRIBE = "0";

    /**
     * 调用负一屏
     */
    private JSONObject callAssistantScreen(JsApiObject jsApiObject) {
        return parseRequest(jsApiObject);
    }

    private JSONObject callAssistantScreenWithParam(String uri, String action, String jsonStr) {
        if (McBaseApp.getContext() == null) {
            return null;
        }

        Bundle bundle = null;
        android.content.ContentResolver resolver = McBaseApp.getContext().getContentResolver();
        Bundle extras = new Bundle();
        extras.putString("data", jsonStr);
        McLogUtil.d(TAG, "action= " + action + " uri = " + uri + " data = " + jsonStr);
        try {
            // An exception from the provider call is logged and leaves bundle null, so it ends in
            // the failure path.
            bundle = resolver.call(Uri.parse(uri), action, null, extras);
        } catch (Exception e) {
            McLogUtil.d(TAG, "" + e.getMessage());
        }

        if (bundle == null) {
            McLogUtil.d(TAG, "Bundle result = null");
            return null;
        }
        String response = bundle.getString("response");
        McLogUtil.d(TAG, "response= " + response);
        return parseResponse(response);
    }

    private JSONObject parseRequest(JsApiObject jsApiObject) {
        if (jsApiObject == null) {
            return null;
        }
        // Missing action and uri fall back to the defaults above; data has no default.
        String action = jsApiObject.getString("action", DEFAULT_SUBSCRIBE);
        String uri = jsApiObject.getString("uri", DEFAULT_URI);
        String jsonStr = jsApiObject.getString("data");
        if (!isAssistantScreenUri(uri)) {
            McLogUtil.d(TAG, "unsupported uri = " + uri);
            return null;
        }
        return callAssistantScreenWithParam(uri, action, jsonStr);
    }

    private static boolean isAssistantScreenUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        Uri target = Uri.parse(uri);
        Uri base = Uri.parse(DEFAULT_URI);
        return TextUtils.equals(base.getScheme(), target.getScheme())
                && TextUtils.equals(base.getAuthority(), target.getAuthority());
    }

    private JSONObject parseResponse(String response) {
        // An empty or malformed response counts as no result.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            return new JSONObject(response);
        } catch (JSONException e) {
            McLogUtil.e(TAG, e);
        }
        return null;
    }

    @Override
    protected void handleJsApi(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject, IJsApiCallback iJsApiCallback)
            throws JSONException, IllegalArgumentException {
        JSONObject response = callAssistantScreen(jsApiObject);
        if (response == null) {
            invokeFailed(iJsApiCallback);
            return;
        }
        invokeSuccess(iJsApiCallback, response);
    }

}
