/*
 * Handles the H5 showShareDialog call by passing the fragment, the request, the callback and this
 * executor to ShareUtils, which does all of the work. This class adds only the JS method
 * registration around that call.
 */
package com.platform.usercenter.webview.executor;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.webview.util.ShareUtils;

/**
 * show share dialog
 */
@JsApi(method = "showShareDialog", product = "vip")
@Keep
public class ShowShareDialogExecutor extends MwsBaseExecutor {
    @Override
    protected void handleJsApi(IJsApiFragment fragment, JsApiObject jsApiObject, IJsApiCallback jsApiCallback) throws Throwable {
        ShareUtils.INSTANCE.handleJsApi(fragment, jsApiObject, jsApiCallback, this);
    }
}
