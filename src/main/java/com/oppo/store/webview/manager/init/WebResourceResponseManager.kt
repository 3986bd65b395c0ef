/*
 * getResponse opens a coroutine scope and launches a main-thread job that reads the view's current
 * URL, then throws NullPointerException from the scope, so callers always receive that exception.
 */
package com.oppo.store.webview.manager.init

import android.webkit.WebResourceRequest
import com.oppo.store.webview.widget.BaseWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class WebResourceResponseManager {
    companion object {
        suspend fun getResponse(url: String, mimeType: String, extension: String, userAgent: String, request: WebResourceRequest, webView: BaseWebView?) {
            coroutineScope {
                // This job runs in its own scope, so coroutineScope neither waits for it nor
                // cancels it.
                CoroutineScope(Dispatchers.Main).launch {
                    val pageUrl = webView?.url
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
        }
    }
}
