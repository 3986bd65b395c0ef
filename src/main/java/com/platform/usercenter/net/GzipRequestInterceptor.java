/*
 * Compresses outgoing request bodies with gzip. intercept passes a request through unchanged when
 * it has no body or already declares a Content-Encoding. Otherwise it marks the request as gzip
 * and swaps in a wrapper body that streams the original body through a GzipSink while it is being
 * written.
 */
package com.platform.usercenter.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * @Description 网络拦截器：负责的请求压缩
 */
public class GzipRequestInterceptor implements Interceptor {

    private RequestBody gzip(RequestBody body) {
        return new RequestBody() {
            @Override
            public long contentLength() {
                // -1 means the length is unknown, because the compressed size exists only after
                // writing, so no fixed Content-Length is declared for this body.
                return -1;
            }

            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing the gzip sink flushes the remaining compressed data and writes the gzip
                // trailer. Without it the receiver would get a truncated stream.
                gzipSink.close();
            }
        };
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Skipping requests that are already encoded keeps a body from being compressed twice.
        if (originalRequest.body() == null
                || originalRequest.header("Content-Encoding") != null) {
            return chain.proceed(originalRequest);
        }
        Request compressedRequest = originalRequest
                .newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method(), gzip(originalRequest.body()))
                .build();
        return chain.proceed(compressedRequest);
    }


}
