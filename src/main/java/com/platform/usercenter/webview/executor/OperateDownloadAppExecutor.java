/*
 * Checks the package name and activity, attaches the download observer to the page, then asks
 * OapsDownUtil to open the market's download page and answers by whether the market launch was
 * accepted.
 */
package com.platform.usercenter.webview.executor;

import android.text.TextUtils;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.webview.util.OapsDownUtil;

/**
 * "vip.operateDownloadApp": downloads the app "pkgName" through the market; the page then hears
 * the download's progress as "appDownloadProgressNotify".
 */
@Keep
@JsApi(method = "operateDownloadApp", product = "vip")
@SecurityExecutor(score = 60)
public class OperateDownloadAppExecutor extends MwsBaseExecutor {

    @Override
    protected void handleJsApi(IJsApiFragment fragment, JsApiObject jsApiObject, IJsApiCallback jsApiCallback) throws Throwable {
        String pkgName = jsApiObject.getString("pkgName");
        // Without a package name or activity there is nothing to download, so the page fails
        // before the observer is attached.
        if (TextUtils.isEmpty(pkgName) || fragment.getActivity() == null) {
            invokeFailed(jsApiCallback);
            return;
        }
        // Attached before the download starts, so the page is already listening when progress
        // begins.
        WebViewDownloadObserver.addLifecycleObserver(fragment);
        if (OapsDownUtil.download(fragment.getActivity(), pkgName)) {
            invokeSuccess(jsApiCallback);
        } else {
            // -1 with "no app market" tells the page that nothing accepted the market launch.
            invokeFailed(jsApiCallback, -1, "no app market");
        }
    }
}
