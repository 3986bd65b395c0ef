/*
 * Answers a page's download-state query in three steps: it checks the package name and activity,
 * attaches the download observer to the page's fragment, then asks OapsDownUtil for the state and
 * returns that DownloadInfo as JSON.
 */
package com.platform.usercenter.webview.executor;

import android.text.TextUtils;

import com.cdo.oaps.api.download.DownloadInfo;
import com.google.gson.Gson;
import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.webview.util.OapsDownUtil;

import org.json.JSONObject;

/** "vip.getAppDownloadStatus": the download state of the app "pkgName" (as the download progress events carry it). */
@Keep
@JsApi(method = "getAppDownloadStatus", product = "vip")
@SecurityExecutor(score = 60)
public class GetAppDownloadStatusExecutor extends MwsBaseExecutor {

    @Override
    protected void handleJsApi(IJsApiFragment fragment, JsApiObject jsApiObject, IJsApiCallback jsApiCallback) throws Throwable {
        String pkgName = jsApiObject.getString("pkgName");
        // An empty package name or a missing activity leaves nothing to look up, so the call fails
        // before any observer is attached.
        if (TextUtils.isEmpty(pkgName) || fragment.getActivity() == null) {
            invokeFailed(jsApiCallback);
            return;
        }
        // Attached before the lookup, so the page can also hear later download changes and not
        // only the state answered now.
        WebViewDownloadObserver.addLifecycleObserver(fragment);
        DownloadInfo info = OapsDownUtil.getDownloadInfo(fragment.getActivity(), pkgName);
        // Gson writes the DownloadInfo's fields to text and JSONObject parses it back; from
        // OapsDownUtil, an installed app reads as installed with 100 and a missing one as
        // uninstalled with 0.
        invokeSuccess(jsApiCallback, new JSONObject(new Gson().toJson(info)));
    }
}
