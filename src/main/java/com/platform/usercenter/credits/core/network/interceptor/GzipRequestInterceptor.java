/*
 * OkHttp interceptor that gzip-compresses outgoing request bodies. intercept lets a request
 * through unchanged when it has no body or already has a Content-Encoding header. Otherwise it
 * rebuilds the request with Content-Encoding: gzip, keeps the same method, and uses a body from
 * gzip(), which streams the original bytes through a GzipSink when OkHttp writes the request.
 */
package com.platform.usercenter.credits.core.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class GzipRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Skipping requests that already carry Content-Encoding stops a body that is already
        // encoded from being compressed a second time.
        if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != null) {
            return chain.proceed(originalRequest);
        }

        Request compressedRequest = originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method(), gzip(originalRequest.body()))
                .build();
        return chain.proceed(compressedRequest);
    }

    private RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                // The compressed body keeps the original media type; only the encoding header
                // changes.
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return -1; // We don't know the compressed length in advance!
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing the gzip sink finishes the deflate stream and writes the gzip trailer;
                // without it, the server would get an incomplete gzip stream.
                gzipSink.close();
            }
        };
    }
}
