package com.oppo.store.web.component.service

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.oppo.store.webview.WebBrowserFragment2

/** IWebService over the built H5 module: its pages are WebBrowserFragment2 with the url and flags in the arguments. */
@Route(path = "/webcomponent/webservice")
class WebServiceImpl : IWebService {

    override fun init(context: Context?) {
    }

    override fun createWebFragment(
        url: String,
        reserveToolbarHeight: Boolean,
        fitSystemWindows: Boolean,
        showProgressBar: Boolean,
        sourceType: String,
        channel: String,
        versionCode: String
    ): Fragment = WebBrowserFragment2().apply {
        arguments = Bundle().apply {
            putString("url", url)
            putBoolean("reserveToolbarHeight", reserveToolbarHeight)
            putBoolean("fitSystemWindows", fitSystemWindows)
            putBoolean("showProgressBar", showProgressBar)
            putString("source_type", sourceType)
            putString("s_channel", channel)
            putString("s_version", versionCode)
        }
    }

    override fun getWebViewByFragment(activity: Activity, fragment: Fragment?): WebView? =
        (fragment as? WebBrowserFragment2)?.mWebView
}
