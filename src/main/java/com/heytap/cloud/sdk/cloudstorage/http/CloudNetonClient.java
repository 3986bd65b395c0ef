/*
 * Keeps one process-wide OkHttpClient behind a lazily created singleton and sends synchronous and
 * asynchronous requests through it. init must run before cancel, execute or executeAsync, since
 * they all use the client field that init sets. close shuts down the dispatcher, its executor, the
 * pooled connections, any cache and the DNS thread pool, then leaves the field null until init
 * runs again. Only the init methods are synchronized; the other methods read the field without
 * locking.
 */
package com.heytap.cloud.sdk.cloudstorage.http;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.httpdns.utils.ThreadPoolUtil;

public class CloudNetonClient {

    /**
     * http请求连接超时时间30s
     */
    private static final long DEFAULT_HTTP_CONNECT_TIMEOUT = 30L;

    /**
     * http请求读取数据超时时间60s
     */
    private static final long DEFAULT_HTTP_READ_TIMEOUT = 60L;

    private Context mContext;

    private OkHttpClient mOkHttpClient;

    public synchronized void init(Context context) {
        init(context, null);
    }

    public synchronized void init(Context context, OkHttpClient.Builder builder) {
        // Rebuilds when there is no context yet or when no builder is given, so init(context)
        // always replaces the client with defaults. A supplied builder is ignored once a context
        // is set, unless close() has released the client.
        if (mContext == null || mOkHttpClient == null || builder == null) {
            if (builder == null) {
                builder = new OkHttpClient.Builder();
                // The write timeout reuses the 60s read constant, so writes and reads share one
                // limit.
                builder.writeTimeout(DEFAULT_HTTP_READ_TIMEOUT, TimeUnit.SECONDS);
                builder.readTimeout(DEFAULT_HTTP_READ_TIMEOUT, TimeUnit.SECONDS);
                builder.connectTimeout(DEFAULT_HTTP_CONNECT_TIMEOUT, TimeUnit.SECONDS);
            }
            // Only the application context is kept, so the singleton does not hold a shorter-lived
            // context. A null context throws here before any client is built.
            mContext = context.getApplicationContext();
            mOkHttpClient = builder.build();
        }
    }

    private CloudNetonClient() {
    }

    /**
     * Holder idiom: instance is created the first time getInstance touches this class, and JVM
     * class initialization makes that creation thread-safe without explicit locking.
     */
    private static class SingletonHolder {
        private static CloudNetonClient instance = new CloudNetonClient();
    }

    public static CloudNetonClient getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 检查队列中或正在执行的所有该tag的call，取消请求执行。
     */
    public void cancel(FileSyncModel.ResponseTag tag) {
        // The dispatcher reports running and queued calls as two separate lists, so both are
        // scanned. A call matches only when the tag passed in equals its request tag; a null tag
        // throws NullPointerException on the first call checked.
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void close() {
        try {
            // Calls are cancelled before the executor stops, then idle connections are evicted and
            // the cache is closed only if one was configured.
            mOkHttpClient.dispatcher().cancelAll();
            mOkHttpClient.dispatcher().executorService().shutdown();
            mOkHttpClient.connectionPool().evictAll();
            Cache cache = mOkHttpClient.cache();
            if (cache != null) {
                cache.close();
            }
            mOkHttpClient = null;
            // close dns thread
            ThreadPoolUtil.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步请求的执行
     *
     * @param request : 请求
     */
    public Response execute(Request request) throws IOException {
        // Blocks the calling thread until the response arrives; the caller owns the returned
        // Response and must close it.
        return mOkHttpClient.newCall(request).execute();
    }

    /**
     * callback 处理的结果回调在子线程中
     */
    public void executeAsync(Request request, final Callback callback) {
        // The wrapper forwards both results unchanged, so the caller's callback runs on an OkHttp
        // dispatcher thread rather than the calling thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(call, response);
            }
        });
    }
}
