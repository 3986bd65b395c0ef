/*
 * Adds an "X-Env" header carrying the gray scope to each outgoing OkHttp request, but only when a
 * non-empty scope has been set through setGrayScope. The scope lives in one mutable field, so it
 * must be set before requests pass through.
 */
package com.platform.usercenter.net;

import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 灰度调试拦截器
 */
public class GrayEnvInterceptImpl implements Interceptor {

    private static final String KEY_GARY_ENV_HEADER = "X-Env";
    private String mGrayScope;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        McLogUtil.e("GrayEnvInterceptImpl", "" + mGrayScope);

        // A null or empty scope leaves the request untouched. addHeader appends rather than
        // replaces, so an X-Env value already on the request stays alongside the new one.
        if (!StringUtil.isEmptyOrNull(mGrayScope)) {
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.addHeader(KEY_GARY_ENV_HEADER, mGrayScope);
            request = requestBuilder.build();
        }
        return chain.proceed(request);
    }

    public void setGrayScope(String mGrayScope) {
        this.mGrayScope = mGrayScope;
    }
}
