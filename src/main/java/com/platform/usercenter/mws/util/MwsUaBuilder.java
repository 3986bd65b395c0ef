package com.platform.usercenter.mws.util;

import android.content.Context;
import android.os.Build;

import com.platform.usercenter.mctools.McApkInfoHelper;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds a web view's user agent: the given one followed by " key/value" fields the member pages
 * read. A key already in the given user agent is not added twice.
 */
public class MwsUaBuilder {
    private final Context mContext;
    private final String mUserAgent;
    private final Map<String, String> mFields = new LinkedHashMap<>();

    private MwsUaBuilder(Context context, String userAgent) {
        mContext = context;
        mUserAgent = userAgent == null ? "" : userAgent;
    }

    public static MwsUaBuilder with(Context context, String userAgent) {
        return new MwsUaBuilder(context, userAgent);
    }

    public MwsUaBuilder append(String key, String value) {
        mFields.put(key, value == null ? "" : value);
        return this;
    }

    /** The common fields: app package and version code, Android version, device model, language. */
    public MwsUaBuilder appendCommonV2() {
        String packageName = mContext.getPackageName();
        append("appPackage", packageName);
        append("appVersionCode", String.valueOf(McApkInfoHelper.getVersionCode(mContext, packageName)));
        append("osVersion", Build.VERSION.RELEASE);
        append("model", Build.MODEL);
        return append("language", Locale.getDefault().toLanguageTag());
    }

    public String buildString() {
        StringBuilder builder = new StringBuilder(mUserAgent);
        for (Map.Entry<String, String> field : mFields.entrySet()) {
            if (!mUserAgent.contains(" " + field.getKey() + "/")) {
                builder.append(' ').append(field.getKey()).append('/').append(field.getValue().replace(' ', '_'));
            }
        }
        return builder.toString();
    }
}
