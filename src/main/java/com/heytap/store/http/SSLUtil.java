package com.heytap.store.http;

import javax.net.ssl.HostnameVerifier;

import okhttp3.internal.tls.OkHostnameVerifier;

/** TLS helpers of the store client: host names are verified the standard way (OkHttp's verifier). */
public class SSLUtil {

    public static HostnameVerifier getHostnameVerifier() {
        return OkHostnameVerifier.INSTANCE;
    }
}
