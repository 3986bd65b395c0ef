package com.platform.usercenter.credits.core.network.interceptor;

import androidx.annotation.NonNull;

import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.IOException;

import okhttp3.a0_2;
import okhttp3.u_2;

public class CreditLogInterceptor implements u_2 {

    private static final String TAG = "CreditLogInterceptor";

    @NonNull
    @Override
    public a0_2 intercept(@NonNull u_2.a_2 chain) throws IOException {
        // The request proceeds first so the response can be logged.
        a0_2 response = chain.c(chain.request());
        // Logging errors are swallowed; the response is returned regardless.
        try {
            McLogUtil.i(TAG, "url:" + response.C().t().toString() + ",code:" + response.g());
        } catch (Throwable throwable) {
            McLogUtil.e(TAG, throwable.toString());
        }
        return response;
    }
}
