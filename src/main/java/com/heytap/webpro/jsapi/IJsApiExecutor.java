package com.heytap.webpro.jsapi;

/** Handles one JS API method; registered in JsApiRegister under "product.method". */
public interface IJsApiExecutor {
    void execute(IJsApiFragment fragment, JsApiObject apiObject, IJsApiCallback callback);
}
