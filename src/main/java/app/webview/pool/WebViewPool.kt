/*
 * Keeps a lock-guarded stack of BaseWebView instances for reuse and exposes one lazily created
 * shared pool. init stores the config and url, taken from config.userAgent, and sets the capacity
 * to config.retryCount. Below API level 35 (VANILLA_ICE_CREAM) it also builds that many views
 * ahead of time. getWebView pops a pooled view while caching is open, or else builds one. It then
 * points the view at the caller's context and applies settings and web hooks. recycle releases a
 * view and pushes it back if there is room and caching is open; otherwise it destroys the view.
 */
package app.webview.pool

import android.app.Application
import android.content.Context
import android.content.MutableContextWrapper
import android.os.Build
import app.bridge.WebMonitor
import app.webview.WebViewConfigurator
import com.heytap.store.platform.tools.LogUtils
import com.oppo.store.webview.manager.init.WebViewInitializer
import com.oppo.store.webview.util.WebReporter
import com.oppo.store.webview.widget.BaseWebView
import java.util.Stack

class WebViewPool private constructor() {
    private var url: String? = null

    private var config: WebViewInitializer.WebViewConfig? = null

    /**
     * Starts true, so recycle destroys views until a getWebView call has passed false.
     */
    private var webCacheClosed = true

    private val pool: Stack<BaseWebView> = Stack()
    /**
     * An empty array used only as the monitor for the stack, the capacity and the cache flag.
     */
    private val lock = ByteArray(0)
    private var poolSize = 1

    private fun createWebView(
        context: Context,
        config: WebViewInitializer.WebViewConfig?,
        url: String?,
        reporter: WebReporter?
    ): BaseWebView {
        var context = context
        // Wrapping an Application context lets getWebView later swap in the caller's context and
        // lets recycle swap it back.
        if (context is Application) {
            context = MutableContextWrapper(context)
        }

        val webView = BaseWebView(context)
        webView.webReporter = reporter
        LogUtils.i(TAG, "创建webView:${webView}")
        webView.setWebViewConfig(config)
        if (config != null) {
            config.mWebViewSetting.configure(webView, url)
        }
        return webView
    }


    fun getWebView(context: Context, webCacheClosed: Boolean, webReporter: WebReporter): BaseWebView {
        synchronized(lock) {
            this.webCacheClosed = webCacheClosed
            webReporter.setWebViewPageStartShowTime()
            val webView: BaseWebView
            // A pooled view has its history cleared, so back navigation cannot reach pages from
            // its earlier use.
            if (pool.size > 0 && !this.webCacheClosed) {
                webView = pool.pop()
                webView.fromPool = true
                webView.firstGetFromPool = true
                webView.clearHistory()
                webView.webReporter = webReporter
                LogUtils.d("WhitePageWebHook.clearHistory", "WebViewPool.getWebView，调用clearHistory")
                LogUtils.d(TAG, "getWebView from pool")
            } else {
                // Without a prior init, a config is built from the caller's context and kept for
                // later calls.
                if (config == null) {
                    config = WebViewInitializer.WebViewConfig(context)
                }
                webView = createWebView(context, config, url, webReporter)
                webView.fromPool = false
                LogUtils.d(TAG, "getWebView from create")
            }
            // The flag takes the monitor's current state before the monitor is turned off. Only
            // the first call after it is enabled sees true.
            webView.firstGetWebView = WebMonitor.isEnabled()
            WebMonitor.setEnabled(false)
            val webViewContext = webView.context
            // Only wrapped contexts can be rebound; a view built from a non-Application context
            // keeps that context.
            if (webViewContext is MutableContextWrapper) {
                webViewContext.baseContext = context
            }
            webView.closedWebCache = webCacheClosed
            val finalConfig = config
            if (finalConfig != null) {
                // Runs for pooled and new views alike, so a new view gets configure once in
                // createWebView and again here.
                finalConfig.mWebViewSetting.configure(webView, url)
                val webHooks = finalConfig.webHooks
                if (webHooks != null) {
                    webView.webHookDispatcher.addWebHooks(webHooks)
                }
            }
            WebViewConfigurator.setupWebHooks(webView, webView.webHookDispatcher)
            return webView
        }
    }

    fun init(config: WebViewInitializer.WebViewConfig) {
        setPoolSize(config.retryCount)
        url = config.userAgent
        this.config = config
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) return
        // Views built here get no reporter; getWebView assigns one when it pops them.
        for (i in 0..<config.retryCount) {
            pool.push(createWebView(config.context, config, url, null))
        }
    }

    fun recycle(webView: BaseWebView?) {
        if (webView == null) {
            return
        }
        webView.release()
        // Resetting a wrapped view to the application context means it keeps no reference to the
        // caller's context.
        val context = webView.getContext()
        if (context is MutableContextWrapper) {
            context.baseContext = context.applicationContext
        }

        synchronized(lock) {
            // A view is pushed only while the stack is below poolSize and caching is open. For
            // example, with poolSize 1 and one view already pooled, the returned view is
            // destroyed.
            if (pool.size < poolSize && !webCacheClosed) {
                pool.push(webView)
            } else {
                webView.destroy()
            }
        }
    }

    fun setPoolSize(size: Int) {
        synchronized(lock) {
            this.poolSize = size
        }
    }


    companion object {
        private const val TAG = "WebViewPool"

        @Volatile
        private var instance: WebViewPool? = null

        /**
         * Double-checked locking: the volatile field is read without the lock, then checked again
         * under the companion lock, so only one instance is created.
         */
        fun getInstance(): WebViewPool {
            var result = instance
            if (result == null) {
                synchronized(this) {
                    result = instance
                    if (result == null) {
                        result = WebViewPool()
                        instance = result
                    }
                }
            }
            return result!!
        }
    }
}
