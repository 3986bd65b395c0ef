package com.oplus.web.container.engine.impl;

import android.webkit.ValueCallback;

import jscallback.JsResultCallback;

public final class JsValueCallback implements ValueCallback {
    public JsValueCallback(final JsResultCallback callback) {
    }

    @Override
    public final void onReceiveValue(final Object value) {
        final String result = (String) value;
        throw null;
    }
}
