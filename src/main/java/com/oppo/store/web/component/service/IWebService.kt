package com.oppo.store.web.component.service

import android.app.Activity
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.heytap.store.platform.htrouter.facade.template.IProvider

/** The store's H5 page as a service (found through the router): makes web page fragments for other modules. */
interface IWebService : IProvider {

    /** A web page fragment that loads [url]; the flags and report values go to its arguments. */
    fun createWebFragment(
        url: String,
        reserveToolbarHeight: Boolean = false,
        fitSystemWindows: Boolean = true,
        showProgressBar: Boolean = true,
        sourceType: String = "",
        channel: String = "",
        versionCode: String = ""
    ): Fragment?

    /** The WebView of a fragment [createWebFragment] made, or null. */
    fun getWebViewByFragment(activity: Activity, fragment: Fragment?): WebView?

    /** Hands [client] the page events of a fragment [createWebFragment] made, once it has its WebView. */
    fun registerIWebClient(fragment: Fragment?, client: IWebClient)

    /** Hands [client] the browser-side events of a fragment [createWebFragment] made, once it has its WebView. */
    fun registerIWebChromeClient(fragment: Fragment?, client: IWebChromeClient)
}
