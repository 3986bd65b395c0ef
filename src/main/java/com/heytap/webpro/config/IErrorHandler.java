package com.heytap.webpro.config;

import android.net.http.SslError;

import com.heytap.webpro.jsapi.IJsApiFragment;

/** Told when a web page fails to load. */
public interface IErrorHandler {
    void onReceivedError(IJsApiFragment fragment, int errorCode, String description);

    void onReceivedSslError(IJsApiFragment fragment, SslError error);
}
