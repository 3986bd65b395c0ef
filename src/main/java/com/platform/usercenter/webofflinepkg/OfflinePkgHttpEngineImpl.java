/*
 * Bridges the offline-package HTTP interface onto OkHttp. execute copies the request's headers,
 * builds a GET request for its URL on a client taken from StoreHttpClient, and enqueues it. The
 * method returns at once, and the outcome reaches the HttpCallback later on an OkHttp thread. The
 * original HttpRequest is passed back with it so the caller can match the result.
 */
package com.platform.usercenter.webofflinepkg;

import androidx.annotation.NonNull;

import com.heytap.store.http.StoreHttpClient;
import com.platform.usercenter.shop.common.util.UcHttpUtils;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import offlinehttp.HttpCallback;
import offlinehttp.HttpEngine;
import offlinehttp.HttpRequest;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OfflinePkgHttpEngineImpl implements HttpEngine {
    @Override
    public void execute(@NonNull HttpRequest httpRequest, @NonNull HttpCallback httpCallback) throws IOException {

        Headers.Builder builder = new Headers.Builder();
        Map<String, String> headers = httpRequest.getHeaders();
        // Each header is added inside its own try, so a null value (requireNonNull throws) or a
        // name or value that OkHttp rejects is logged and skipped without aborting the request.
        for(String key : headers.keySet()){
            try {
                builder.add(key, Objects.requireNonNull(headers.get(key)));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // A client is built on every call from the base client's builder, which in OkHttp carries
        // over that client's settings.
        OkHttpClient.Builder okHttpClientBuilder = StoreHttpClient.createClient(UcHttpUtils.APM_OBUS).newBuilder();
        Request request = new Request.Builder()
                .url(httpRequest.getUrl())
                .headers(builder.build())
                .build();
        okHttpClientBuilder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                httpCallback.onFailure(httpRequest, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                httpCallback.onSuccess(httpRequest, new OfflinePkgHttpResponse(response));
            }
        });
    }
}
