package com.heytap.store.base.core.http;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.store.base.core.state.UrlConfig;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

/**
 * Values the store sends with every request to its own API (and to its H5 pages), set at start by
 * SdkInitModel.initGlobalParams.
 */
public class GlobalParams {

    /** source_type of requests made by the store inside this app. */
    private static final String SOURCE_TYPE = "502";

    public static String APP_ID = "";
    public static String APP_CHANNEL = "";
    public static String CHANNEL = "";
    public static String CLIENT_PACKAGE_NAME = "";
    public static String CLIENT_VERSION_CODE = "";
    public static String APK_VERSION = "";
    public static String TOKEN = "";
    public static String BRAND = Build.BRAND;
    public static String RESERVE_EVENT_ID = "";
    /** 1: personalised recommendations on, 0: off. */
    public static int personalized = 1;

    public static String getRealSourceType() {
        return SOURCE_TYPE;
    }

    /** Whether the store runs inside the community app (it runs inside the member app here). */
    public static boolean isCommunityAPP() {
        return CLIENT_PACKAGE_NAME != null && CLIENT_PACKAGE_NAME.contains("community");
    }

    /** The common values go only to the store's own API host. */
    public static boolean isAddGlobalUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String apiHost = Uri.parse(UrlConfig.ENV.serverApiHost).getHost();
        return apiHost != null && apiHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private static Map<String, String> commonValues() {
        Map<String, String> values = new HashMap<>();
        values.put("appId", APP_ID);
        values.put("s_channel", APP_CHANNEL);
        values.put("channel", CHANNEL);
        values.put("clientPackage", CLIENT_PACKAGE_NAME);
        values.put("clientVersionCode", CLIENT_VERSION_CODE);
        values.put("apkVersion", APK_VERSION);
        values.put("brand", BRAND);
        values.put("personalized", String.valueOf(personalized));
        return values;
    }

    public static Headers.Builder addCommonHeaderForRequest(Headers.Builder builder) {
        for (Map.Entry<String, String> entry : commonValues().entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue()) && builder.get(entry.getKey()) == null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    /** The common values as request headers of an H5 page. */
    public static Map<String, String> addCommonParamsToHeaderForH5() {
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, String> entry : commonValues().entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                headers.put(entry.getKey(), entry.getValue());
            }
        }
        return headers;
    }

    /** [url] with the common values added as query parameters it does not have yet. */
    public static String addCommonParamsToUrlForH5(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : commonValues().entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue()) && uri.getQueryParameter(entry.getKey()) == null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }
}
