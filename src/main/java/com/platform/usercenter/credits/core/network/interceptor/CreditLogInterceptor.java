/*
 * An OkHttp interceptor that logs each response's URL and status code after the request completes,
 * then returns the response unchanged.
 */
package com.platform.usercenter.credits.core.network.interceptor;

import androidx.annotation.NonNull;

import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CreditLogInterceptor implements Interceptor {

    private static final String TAG = "CreditLogInterceptor";

    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Errors while logging are caught and logged so they cannot fail the request, but
        // exceptions thrown by proceed itself still propagate.
        try {
            McLogUtil.i(TAG, "url:" + response.request().url().toString() + ",code:" + response.code());
        } catch (Throwable throwable) {
            McLogUtil.e(TAG, throwable.toString());
        }
        return response;
    }
}
