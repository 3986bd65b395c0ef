package com.heytap.webpro.jsbridge.interceptor;

import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;

/**
 * Answers the JS API call "product.method" in the container itself (JsApiRegister asks it before
 * any executor registered under the same name).
 */
public abstract class JsApiInterceptor {
    private final String name;

    protected JsApiInterceptor(String product, String method) {
        this.name = product + "." + method;
    }

    public String getName() {
        return name;
    }

    /** Returns true when the call was answered here; false lets it go on to the executor. */
    public abstract boolean intercept(IJsApiFragment fragment, JsApiObject apiObject, IJsApiCallback callback) throws Throwable;
}
