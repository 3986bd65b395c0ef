/*
 * Adapts a JsResultCallback to WebView's ValueCallback, so each result from evaluateJavascript is
 * cast to String and handed to the wrapped callback.
 */
package com.oplus.web.container.engine.impl;

import android.webkit.ValueCallback;

import jscallback.JsResultCallback;

public final class JsValueCallback implements ValueCallback {
    private final JsResultCallback callback;

    public JsValueCallback(final JsResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(final Object value) {
        // A non-String value throws ClassCastException here; null passes through as null.
        final String result = (String) value;
        callback.onResult(result);
    }
}
