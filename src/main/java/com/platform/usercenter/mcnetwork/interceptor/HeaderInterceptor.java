/*
 * Merges the app and device headers, the account headers and the open-id headers into one map,
 * with later sources replacing same-named keys, and adds its entries to each outgoing request. The
 * map is static, so every instance reads the same values until the cache is cleared.
 */
package com.platform.usercenter.mcnetwork.interceptor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.platform.usercenter.mcnetwork.header.IBizHeaderManager;
import com.platform.usercenter.mcnetwork.header.UCHeaderHelperV1;
import com.platform.usercenter.mcnetwork.header.UCHeaderHelperV2;
import com.platform.usercenter.mctools.device.McOpenIDHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the member headers to every request. They are built once and kept until clearCache()
 * (called when the privacy consent changes); a header the request already has is left as it is.
 */
public class HeaderInterceptor implements Interceptor {

    /**
     * Shared by every instance: the first instance to fill it fixes the values for all clients,
     * whatever context and header manager later instances hold.
     */
    private static Map<String, String> sHeaderCache;

    private final Context context;
    private final IBizHeaderManager bizHeaderManager;

    public HeaderInterceptor(Context context, IBizHeaderManager bizHeaderManager) {
        this.context = context;
        this.bizHeaderManager = bizHeaderManager;
    }

    public static synchronized void clearCache() {
        sHeaderCache = null;
    }

    /**
     * Locks the class, which is the same lock that static synchronized clearCache takes, so a
     * clear cannot interleave with a rebuild.
     */
    private Map<String, String> headers() {
        synchronized (HeaderInterceptor.class) {
            if (sHeaderCache == null) {
                Map<String, String> map = new HashMap<>(UCHeaderHelperV1.buildHeader(context, bizHeaderManager));
                map.putAll(UCHeaderHelperV2.buildHeader(context, bizHeaderManager));
                map.putAll(McOpenIDHelper.getOpenIdHeader(context));
                sHeaderCache = map;
            }
            return sHeaderCache;
        }
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Headers.Builder headers = request.headers().newBuilder();
        for (Map.Entry<String, String> entry : headers().entrySet()) {
            // Skips null values and any name the request already carries, so a caller can override
            // a member header on a single request.
            if (request.header(entry.getKey()) == null && entry.getValue() != null) {
                // Values such as a Wi-Fi name may hold non-ASCII text.
                headers.addUnsafeNonAscii(entry.getKey(), entry.getValue());
            }
        }
        // Rebuilds the request even when nothing was added.
        return chain.proceed(request.newBuilder().headers(headers.build()).build());
    }
}
