/*
 * Stand-in for the open account SDK's device helper: the language tag of the context's locale.
 */
package com.platform.usercenter.account.sdk.open.utils;

import android.content.Context;

public final class AcOpenDeviceInfoUtil {

    private AcOpenDeviceInfoUtil() {
    }

    public static String getLanguageTag(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
    }
}
