/*
 * The subclass builds the header JSON from the activity and the page's current address.
 */
package com.heytap.webpro.jsbridge.interceptor.impl;

import android.content.Context;
import android.webkit.WebView;

import com.heytap.webpro.common.exception.HandleException;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.heytap.webpro.jsbridge.interceptor.JsApiInterceptor;

import org.json.JSONObject;

/** "common.getHeader": answers the page with the request headers the app would send. */
public abstract class HeaderInterceptor extends JsApiInterceptor {

    public HeaderInterceptor() {
        super("common", "getHeader");
    }

    public abstract JSONObject getH5HeaderInfo(Context context, String url) throws HandleException;

    @Override
    public boolean intercept(IJsApiFragment fragment, JsApiObject apiObject, IJsApiCallback callback) throws Throwable {
        WebView webView = fragment.getWebView(WebView.class);
        // With no WebView of that type, the subclass receives a null address.
        String url = webView == null ? null : webView.getUrl();
        try {
            JsApiResponse.invokeSuccess(callback, getH5HeaderInfo(fragment.getActivity(), url));
        } catch (HandleException e) {
            JsApiResponse.invokeFailed(callback, JsApiResponse.CODE_FAILED, e.getMessage());
        }
        // Always true, so a "common.getHeader" executor never runs while this interceptor is
        // registered.
        return true;
    }
}
