/*
 * Handles the page's request to leave browsing: it answers the JS callback at once with code 0 and
 * an empty result, then posts an "exitBrowseDialog" RxBus event carrying the deep link to return
 * to.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.text.TextUtils
import android.webkit.WebView
import com.heytap.store.base.core.dpback.BackViewHelper
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.oppo.store.webview.widget.BaseWebView
import org.json.JSONObject

class ExitBrowseJsBridge : IJsBridge {

    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        value: Any?
    ) {
        try {
            (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.invokeCallback(jsCallbackMethodName, 0,
                            "", JSONObject())
            // Prefers the back-to-app deep link held by BackViewHelper; when that is null or
            // empty, the built-in fallback link is used.
            val deepLink =
                if (!TextUtils.isEmpty(BackViewHelper.backAPPDeepLink)) BackViewHelper.backAPPDeepLink else "appmall://www.mall.example/app/store/index"
            RxBus.get().post(RxBus.Event("exitBrowseDialog", deepLink))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
