/*
 * Handles the page's call by starting the account login flow with the page's activity, then
 * answers asynchronously from the login callback with an isLogin flag. The call is reported as
 * handled at once, before the login result arrives.
 */
package com.platform.usercenter.mws;

import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.heytap.webpro.jsbridge.interceptor.JsApiInterceptor;
import com.platform.usercenter.util.CommonAccountHelper;

import org.json.JSONObject;

/** "vip.showLogin": opens the account sign-in and answers the page with whether the user is signed in afterwards. */
public class UwsShowLoginInterceptorImpl extends JsApiInterceptor {

    public UwsShowLoginInterceptorImpl() {
        super("vip", "showLogin");
    }

    @Override
    public boolean intercept(IJsApiFragment fragment, JsApiObject apiObject, IJsApiCallback callback) throws Throwable {
        CommonAccountHelper.reqLogin(fragment.getActivity(), entity -> {
            JSONObject result = new JSONObject();
            try {
                // A null login result counts as not signed in, so the page gets a boolean either
                // way.
                result.put("isLogin", entity != null && entity.isLogin);
                JsApiResponse.invokeSuccess(callback, result);
            } catch (Exception e) {
                JsApiResponse.invokeFailed(callback, JsApiResponse.CODE_FAILED, e.getMessage());
            }
        });
        return true;
    }
}
