package com.platform.usercenter.webview.executor;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;

/**
 * "vip.launchAccountVerify": the account's verification flow (a sign-in service) is not part of this
 * build, so the page gets the bridge's failure answer (code 4005, as for other functions the phone
 * can't serve).
 */
@JsApi(method = "launchAccountVerify", product = "vip")
@SecurityExecutor(score = 100)
@Keep
public class LaunchAccountVerifyExecutor extends MwsBaseExecutor {
    private static final int CODE_NOT_SUPPORT = 4005;

    @Override
    protected void handleJsApi(IJsApiFragment fragment, JsApiObject apiObject, IJsApiCallback callback) {
        invokeFailed(callback, CODE_NOT_SUPPORT, "function not support");
    }
}
