/*
 * Subclasses put their work in handleJsApi, and execute wraps it. Any Throwable, Errors included,
 * becomes a CODE_FAILED answer. The helper methods pass straight to JsApiResponse, which lets
 * subclasses answer without naming it.
 */
package com.heytap.webpro.jsapi;

/**
 * An executor that handles the call in handleJsApi; anything it throws answers the page with a
 * failure carrying the exception's message.
 */
public abstract class BaseJsApiExecutor implements IJsApiExecutor {

    @Override
    public void execute(IJsApiFragment fragment, JsApiObject apiObject, IJsApiCallback callback) {
        try {
            handleJsApi(fragment, apiObject, callback);
        } catch (Throwable e) {
            // A null exception message reaches the page as "", because JsApiResponse replaces
            // null.
            invokeFailed(callback, JsApiResponse.CODE_FAILED, e.getMessage());
        }
    }

    protected abstract void handleJsApi(IJsApiFragment fragment, JsApiObject apiObject, IJsApiCallback callback) throws Throwable;

    public void invokeSuccess(IJsApiCallback callback) {
        JsApiResponse.invokeSuccess(callback);
    }

    public void invokeSuccess(IJsApiCallback callback, Object data) {
        JsApiResponse.invokeSuccess(callback, data);
    }

    public void invokeFailed(IJsApiCallback callback) {
        JsApiResponse.invokeFailed(callback);
    }

    public void invokeFailed(IJsApiCallback callback, int code, String message) {
        JsApiResponse.invokeFailed(callback, code, message);
    }
}
