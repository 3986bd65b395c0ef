/*
 * Builds the OkHttp client used for store requests. It sets fixed timeouts, adds HttpInterceptor
 * first, adds optional tracing tied to a trace id, and then adds the caller's interceptors in the
 * order given. Proxy use and the TLS socket setup both follow UrlConfig.ALLOW_PROXY.
 */
package com.heytap.store.http;

import com.heytap.store.apm.Net.stetho.NetworkListener;
import com.heytap.store.apm.responsetrack.ResponseInterceptor;
import com.heytap.store.base.core.state.UrlConfig;

import java.lang.reflect.Method;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class StoreHttpClient {
    /**
     * In seconds and used for connecting only; the 10_000 below is in milliseconds, which is 10
     * seconds for reads and writes.
     */
    private static final int DEFAULT_TIME_OUT = 6;
    private static final int DEFAULT_READ_TIME_OUT = 10_000;

    public static OkHttpClient createClient(long traceId, Interceptor... interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.MILLISECONDS);

        builder.addInterceptor(new HttpInterceptor());

        // A traceId of 0 means no tracing, so neither the response tracker nor the network event
        // listener is installed.
        if (traceId != 0) {
            builder.addInterceptor(new ResponseInterceptor(traceId));
            builder.eventListenerFactory(NetworkListener.get(traceId));
        }

        // Added after HttpInterceptor, so these run in the order passed and see the request it has
        // already packed.
        for (Interceptor inte : interceptor) {
            builder.addInterceptor(inte);
        }

        //支持代理
        builder.proxy(UrlConfig.ALLOW_PROXY ? null : Proxy.NO_PROXY);

        builder.hostnameVerifier(SSLUtil.getHostnameVerifier());
        if (UrlConfig.ALLOW_PROXY) {
            try {
                // Loaded by name through reflection; if the class or either method is absent, or a
                // call fails, the exception is printed and the builder keeps its default socket
                // factory and trust manager.
                Class<?> sslUtil = Class.forName("com.store.tool.util.SSLUtil");
                Method noSSLSocketFactory = sslUtil.getMethod("getNoSSLSocketFactory");
                Method noTrustManager = sslUtil.getMethod("getNoTrustManager");

                builder.sslSocketFactory((SSLSocketFactory) noSSLSocketFactory.invoke(null),
                        (X509TrustManager)noTrustManager.invoke(null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        return builder.build();
    }
}
