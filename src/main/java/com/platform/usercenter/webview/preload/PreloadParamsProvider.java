/*
 * Supplies the parallel-preload framework with placeholder values, common parameters and a
 * signature. getParamValue resolves placeholders on demand from the account helper and the
 * injected location callback, getParams builds a sorted map of country and timestamp, and getSign
 * hashes whatever map it is given. Each placeholder lookup returns an empty string rather than
 * null.
 */
package com.platform.usercenter.webview.preload;

import android.text.TextUtils;

import com.heytap.webpro.preload.parallel.param.IParamsProvider;
import com.platform.sdk.center.preload.ILocationCallback;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.algorithm.MD5Util;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.util.CommonAccountHelper;

import java.util.Map;
import java.util.TreeMap;

/**
 * The values of the member pages' parallel requests: the placeholders TOKEN, LONGITUDE and
 * LATITUDE, the common parameters, and their MD5 signature (every parameter but the token, in key
 * order), as credits' CreditParamsProvider does for its pages.
 */
public class PreloadParamsProvider implements IParamsProvider {
    public static final String TOKEN = "TOKEN";
    public static final String TYPE_LONGITUDE = "LONGITUDE";
    public static final String TYPE_LATITUDE = "LATITUDE";

    /**
     * May be null; getParamValue then answers both coordinates with empty strings.
     */
    private final ILocationCallback mLocationCallback;

    public PreloadParamsProvider(ILocationCallback locationCallback) {
        mLocationCallback = locationCallback;
    }

    @Override
    public String getParamValue(String type) {
        if (TOKEN.equals(type)) {
            // Read on each request, so a sign-in or sign-out between loads is reflected; a null
            // token becomes an empty string.
            String token = CommonAccountHelper.syncGetToken(McBaseApp.getContext());
            return token == null ? "" : token;
        } else if (TYPE_LONGITUDE.equals(type)) {
            // A missing callback or missing coordinate gives an empty string rather than null.
            return mLocationCallback == null || mLocationCallback.getLongitude() == null ? "" : mLocationCallback.getLongitude();
        } else if (TYPE_LATITUDE.equals(type)) {
            return mLocationCallback == null || mLocationCallback.getLatitude() == null ? "" : mLocationCallback.getLatitude();
        }
        // Any other placeholder name resolves to an empty string.
        return "";
    }

    @Override
    public Map<String, String> getParams() {
        // A TreeMap keeps keys sorted, e.g. country before timestamp, the same order getSign
        // walks.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("country", McDeviceInfoUtil.getCurRegion());
        // Milliseconds at call time, so each getParams call yields a new timestamp and therefore a
        // new signature.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    @Override
    public String getSign(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // Copied into a TreeMap so any map passed in is walked in key order.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // Only the exact lowercase key "token" is left out; every other key, whatever its
            // case, is signed.
            if (!TextUtils.equals(entry.getKey(), "token")) {
                builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        // Example: {country=CN, timestamp=1} builds "country=CN&timestamp=1&", trailing ampersand
        // included, and that text is MD5-hashed to hex.
        return MD5Util.md5Hex(builder.toString());
    }
}
