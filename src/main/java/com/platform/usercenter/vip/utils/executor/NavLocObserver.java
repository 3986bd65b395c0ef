package com.platform.usercenter.vip.utils.executor;

import android.util.Pair;

import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.platform.usercenter.mctools.log.McLogUtil;

/**
 * The lane-level navigation switch of the device's location service: read for the device page's
 * service list and the daily nav record, read and written by the H5 pages ("getNavInfo",
 * "setNavInfo"). The device maker's location service that holds the switch is not on this
 * device, so every query fails: getNavReal hands back null (callers treat that as "unknown" and
 * drop the nav entry) and the H5 calls are answered "function not support".
 */
public class NavLocObserver {
    private static final String TAG = "NavLocObserver";
    private static final int CODE_NOT_SUPPORT = 4005;
    private static final String MSG_NOT_SUPPORT = "function not support";

    /**
     * first: the query succeeded and navigation is available; second: the switch is on.
     * Null when the location service could not be asked.
     */
    public Pair<Boolean, Boolean> getNavReal() {
        McLogUtil.d(TAG, "navigation location service not available");
        return null;
    }

    public void getNav(IJsApiCallback callback) {
        JsApiResponse.invokeFailed(callback, CODE_NOT_SUPPORT, MSG_NOT_SUPPORT);
    }

    public void setNav(JsApiObject paramsObject, IJsApiCallback callback) {
        JsApiResponse.invokeFailed(callback, CODE_NOT_SUPPORT, MSG_NOT_SUPPORT);
    }
}
