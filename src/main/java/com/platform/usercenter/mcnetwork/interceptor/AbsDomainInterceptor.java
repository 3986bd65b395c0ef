package com.platform.usercenter.mcnetwork.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rewrites each request's URL before it is sent: createHttpUrlBuilder sets the scheme (and the
 * path), getNewHost the host; a null or empty host keeps the request's own.
 */
public abstract class AbsDomainInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder builder = createHttpUrlBuilder(request.url());
        String newHost = getNewHost(request);
        if (!TextUtils.isEmpty(newHost)) {
            builder.host(newHost);
        }
        HttpUrl newUrl = builder.build();
        if (newUrl.equals(request.url())) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(newUrl).build());
    }

    protected abstract boolean isWhiteDomain(HttpUrl url);

    protected abstract HttpUrl.Builder createHttpUrlBuilder(HttpUrl url);

    protected abstract String getNewHost(Request request);

    /**
     * Whether the host tables are due for a refresh.
     */
    protected boolean shouldUpdateDomainConfig() {
        return false;
    }
}
