package com.platform.usercenter.vip.utils.executor;

import android.util.Pair;

import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;

/**
 * The phone's navigation-location record (a device positioning service). That service is not part
 * of this build: the state is unknown (getNavReal gives null) and the page's get/set calls fail
 * with the same "function not support" answer DeviceInfoServiceExecutor gives for the security score.
 */
public class NavLocObserver {
    private static final int CODE_NOT_SUPPORT = 4005;
    private static final String MSG_NOT_SUPPORT = "function not support";

    /** (query succeeded, navigation recording on); null when the device service can't be asked. */
    public Pair<Boolean, Boolean> getNavReal() {
        return null;
    }

    public void getNav(IJsApiCallback callback) {
        JsApiResponse.invokeFailed(callback, CODE_NOT_SUPPORT, MSG_NOT_SUPPORT);
    }

    public void setNav(JsApiObject paramsObject, IJsApiCallback callback) {
        JsApiResponse.invokeFailed(callback, CODE_NOT_SUPPORT, MSG_NOT_SUPPORT);
    }
}
