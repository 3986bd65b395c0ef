/*
 * The page's "permissions" array becomes a String array for the subclass. The subclass's LiveData
 * answers the page through LiveDataAnswer. intercept returns true on every path, so no executor
 * for this name runs.
 */
package com.heytap.webpro.jsbridge.interceptor.impl;

import androidx.lifecycle.LiveData;

import com.heytap.webpro.common.CommonResponse;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.heytap.webpro.jsbridge.interceptor.JsApiInterceptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "common.requestPermission": the page names Android permissions in "permissions" (and the texts of
 * the rationale dialog beside them); the answer maps each permission to whether it is granted.
 */
public abstract class PermissionInterceptor extends JsApiInterceptor {

    public PermissionInterceptor() {
        super("common", "requestPermission");
    }

    public abstract LiveData<CommonResponse<JSONObject>> requestPermission(IJsApiFragment fragment, String[] permissions, JSONObject dialogData);

    @Override
    public boolean intercept(IJsApiFragment fragment, JsApiObject apiObject, IJsApiCallback callback) throws Throwable {
        JSONArray array = apiObject.asObject().optJSONArray("permissions");
        // A missing key, a value that is not an array, and an empty array all fail here.
        if (array == null || array.length() == 0) {
            JsApiResponse.invokeFailed(callback, JsApiResponse.CODE_FAILED, "no permissions");
            return true;
        }
        String[] permissions = new String[array.length()];
        for (int i = 0; i < permissions.length; i++) {
            // A JSONException thrown here goes up to JsApiRegister, which fails the call with its
            // message.
            permissions[i] = array.getString(i);
        }
        // For {"permissions":["android.permission.CAMERA"],"title":"t"} the subclass gets a
        // one-entry array. It also gets the whole argument object as dialogData, "permissions"
        // included.
        LiveDataAnswer.answerOnce(fragment.getActivity(), requestPermission(fragment, permissions, apiObject.asObject()), callback);
        return true;
    }
}
