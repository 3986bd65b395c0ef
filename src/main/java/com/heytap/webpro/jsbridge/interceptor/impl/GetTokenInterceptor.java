/*
 * The app subclass supplies the LiveData holding the account. intercept always returns true, so no
 * executor registered under "common.getToken" runs. The page is answered later, by the first value
 * the LiveData delivers.
 */
package com.heytap.webpro.jsbridge.interceptor.impl;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.heytap.webpro.common.CommonResponse;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsbridge.interceptor.JsApiInterceptor;

import org.json.JSONObject;

/** "common.getToken": answers the page with the signed-in account the app reports. */
public abstract class GetTokenInterceptor extends JsApiInterceptor {

    public GetTokenInterceptor() {
        super("common", "getToken");
    }

    public abstract LiveData<CommonResponse<JSONObject>> getUserEntity(Context context);

    @Override
    public boolean intercept(IJsApiFragment fragment, JsApiObject apiObject, IJsApiCallback callback) throws Throwable {
        // The activity is both the lifecycle owner that bounds the wait and the context passed to
        // the subclass.
        LiveDataAnswer.answerOnce(fragment.getActivity(), getUserEntity(fragment.getActivity()), callback);
        return true;
    }
}
