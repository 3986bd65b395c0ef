/*
 * Builds a fresh map of app, SDK and device headers on each call, turning null text from the
 * header manager into empty text.
 */
package com.platform.usercenter.mcnetwork.header;

import android.content.Context;
import android.os.Build;

import com.platform.usercenter.mctools.device.McDeviceInfoUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The app and device headers of a member request.
 */
public class UCHeaderHelperV1 {

    private UCHeaderHelperV1() {
    }

    public static Map<String, String> buildHeader(Context context, IBizHeaderManager header) {
        Map<String, String> map = new HashMap<>();
        map.put("Ext-App", nonNull(header.extApp()));
        map.put("X-Client-Package", nonNull(header.fromPkg(context)));
        // Numbers become decimal text, so the defaults give "0".
        map.put("X-Client-Version", String.valueOf(header.fromPkgVersion(context, "")));
        map.put("X-Sdk-Version", String.valueOf(header.getUcSdkVersion()));
        map.put("X-Client-Model", Build.MODEL == null ? "" : Build.MODEL);
        // Never empty: McDeviceInfoUtil falls back to the home region and upper-cases it.
        map.put("X-Client-Country", McDeviceInfoUtil.getCurRegion());
        // A BCP 47 tag from the default locale, such as "zh-CN".
        map.put("X-Client-Locale", Locale.getDefault().toLanguageTag());
        map.put("X-Client-Timezone", TimeZone.getDefault().getID());
        return map;
    }

    /**
     * Package-private so that UCHeaderHelperV2 can share it.
     */
    static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
