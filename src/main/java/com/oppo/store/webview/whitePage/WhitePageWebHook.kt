/*
 * When a page finishes loading, this reports its load timings and starts a white-page check, doing
 * both once per URL. The load only counts as finished once progress is above 99. The first time a
 * URL is found white, the hook reports it, clears the WebView cache and reloads the page. A second
 * white result after that reload is reported as a failed reload. If the page is normal after the
 * reload, it is reported as a successful reload.
 */
package com.oppo.store.webview.whitePage

import android.graphics.Bitmap
import android.webkit.WebView
import app.bridge.WebMonitor
import app.webview2.BaseWebEventHandler
import com.heytap.store.platform.tools.LogUtils
import com.oppo.store.webview.util.WebViewUtils
import com.oppo.store.webview.widget.BaseWebView
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * webview 白屏检测，由客户端实现白屏检测和重新加载。
 */
class WhitePageWebHook: BaseWebEventHandler() {

    companion object {
        const val TAG = "WhitePageWebHook"
    }

    /**
     * Per-URL state: absent means the URL was never found white; true means it was found white and
     * a reload was started; false means it was found normal after being white.
     */
    private val handledUrls = ConcurrentHashMap<String, Boolean>()
    /**
     * URLs already timed and checked. Repeated onPageFinished calls for them are ignored.
     */
    private val finishedUrls = CopyOnWriteArrayList<String>()

    /**
     * All per-URL state lives only as long as this WebView.
     */
    override fun onDestroy(webView: WebView) {
        super.onDestroy(webView)
        handledUrls.clear()
        finishedUrls.clear()
    }

    override fun onPageFinished(webView: WebView, url: String) {
        if (finishedUrls.contains(webView.url)) {
            return
        }
        if (webView.progress > 99) {
            // 统计并上报网页打开耗时
            val now = System.currentTimeMillis()
            // Three durations: time since WebMonitor's last report time, the total init cost, and
            // time since WebMonitor's elapsed-time mark.
            val time = now - WebMonitor.getLastReportTime()
            val initTime = WebMonitor.getTotalCost()
            val pageTime = now - WebMonitor.getElapsedTime()
            // A WebView that is not a BaseWebView is reported as neither first-open nor pooled.
            val isFirstOpen = (webView as? BaseWebView)?.firstGetWebView ?: false
            val isPool = (webView as? BaseWebView)?.fromPool ?: false
            LogUtils.d(TAG, "网页打开速度，总耗时=$time，初始化耗时=$initTime，纯web页面加载的耗时=$pageTime")
            WebMonitor.reportOpenCost(webView.url ?: "", time, initTime, isFirstOpen, pageTime, 1, isPool)
            finishedUrls.add(webView.url)

            webView.url?.let {
                val checker = WhitePageChecker(webView, it)
                checker.startCheck(succeed = {
                    LogUtils.d(TAG, "未检测到白屏。。。")
                    webView.url?.let { url ->
                        if (handledUrls[url] == true) {
                            // Reports a successful reload once; setting the state to false stops
                            // later normal results from reporting again.
                            handledUrls[url] = false
                            WebMonitor.reportWhitePageReload(webView.url,true)
                        }
                    }
                }, { rate ->
                    val urlKey = webView.url
                    if (urlKey != null) {
                        val handled = handledUrls[urlKey]
                        if (handled == true) {
                            // 重新加载后仍然白屏，此时上报
                            WebMonitor.reportWhitePageReload(webView.url,false)
                        } else {
                            WebMonitor.reportWhitePage(webView.url, rate)
                        }
                        // Only the first white result for a URL triggers a reload. The URL is
                        // removed from finishedUrls so that the reloaded page is timed and checked
                        // again.
                        if (!handledUrls.containsKey(urlKey)) {
                            LogUtils.d(TAG, "检测到白屏页面，白屏率=$rate。清除数据和缓存，调用webView.reload")
                            finishedUrls.remove(webView.url)
                            WebViewUtils.clearWebViewCache(webView) // 清除数据和缓存
                            webView.reload()
                        }
                        handledUrls[urlKey] = true
                    }
                }, {
                })
            }
        }
        super.onPageFinished(webView, url)
        // 从池子中首次取出的WebView清除上一个网页留下的历史
        if ((webView as BaseWebView).firstGetFromPool) {
            webView.clearHistory()
            LogUtils.d("WhitePageWebHook.clearHistory", "WhitePageWebHook.onPageFinished，调用clearHistory")
            // Resetting the flag limits the history clearing to the first page finished after the
            // WebView leaves the pool.
            webView.firstGetFromPool = false
        }
    }

    override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(webView, url, favicon)
    }
}
