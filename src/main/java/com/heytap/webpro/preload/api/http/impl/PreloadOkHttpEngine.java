/*
 * Implements the engine with one OkHttp client, running each GET synchronously on the calling
 * thread and returning the body's bytes with its MIME type and charset name.
 */
package com.heytap.webpro.preload.api.http.impl;

import com.heytap.webpro.preload.api.http.IHttpEngine;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/** IHttpEngine on OkHttp. */
public class PreloadOkHttpEngine implements IHttpEngine {
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public IHttpEngine.Response get(String url) throws IOException {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IOException("not an http(s) address: " + url);
        }
        // try-with-resources closes the response and its body on both the return and the throw
        // paths.
        try (okhttp3.Response response = client.newCall(new Request.Builder().url(httpUrl).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            MediaType type = body.contentType();
            Charset charset = type == null ? null : type.charset();
            // Defaults when headers are missing: no Content-Type gives "application/octet-stream"
            // and "utf-8". "text/css; charset=GBK" gives "text/css" and "GBK".
            String mimeType = type == null ? "application/octet-stream" : type.type() + "/" + type.subtype();
            return new IHttpEngine.Response(mimeType, charset == null ? "utf-8" : charset.name(), body.bytes());
        }
    }
}
