package com.oppo.store.webview.manager.init

import android.app.Application
import android.content.Context
import android.os.Looper
import appinfo.AppInfo
import com.heytap.store.platform.jsbridge.launch.JsBridgeManager
import app.webview.pool.WebViewPool
import app.webview2.WebViewListener

/**
 * @ClassName WebViewInitializer
 * @Description 初始化WebView相关
 */
object WebViewInitializer {

    /**
     * WebViewConfig 初始化配置类
     *
     * @field context 上下文引用
     * @field retryCount 错误重试配置
     * @field userAgent WebView Ua配置
     * @field mWebViewSetting WebView setting配置处理
     * @field webHooks webHooks管理
     */
    class WebViewConfig(val context: Context,
                             var hosts: Array<String>? = null,
                             /** 失败后的重试次数,默认重试三次  */
                             var retryCount: Int = 3,
                             var userAgent: String = "",
                             var mWebViewSetting: WebViewConfigurer = DefaultWebViewSetting(),
                             var webHooks: Collection<WebViewListener>? = null)

    /**
     * 默认配置
     * @param application
     */
    class Builder(private val application: Application) {
        private var hosts: Array<String>? = null
        private var webHooks: Collection<WebViewListener>? = null
        /**
         * Kept nullable so build can tell an unset value from a chosen one and apply defaults.
         */
        private var retryCount: Int? = null
        private var userAgent: String? = null
        private var webViewSetting: WebViewConfigurer? = null

        /**
         * 重试次数
         * @param retryCount 重试次数
         */
        fun setRetryCount(retryCount: Int): Builder {
            this.retryCount = retryCount
            return this
        }

        fun setWebHooks(webHooks: Collection<WebViewListener>): Builder {
            this.webHooks = webHooks
            return this
        }

        fun build(): WebViewConfig {

            /** 默认配置 */
            return WebViewConfig(application, hosts, retryCount ?: 3, userAgent ?: "", webViewSetting ?: DefaultWebViewSetting(), webHooks)
        }
    }

    /**
     * 初始化
     *
     * @param application     应用上下文
     * @param appName         应用名称
     * @param appId           应用ID
     * @param webViewConfig   WebView配置类
     *
     */
    fun initialize(application: Application, appName: String, appId: String, webViewConfig: WebViewConfig) {
        AppInfo.set(appName, appId)
        // JsBridge 初始化
        JsBridgeManager.INSTANCE.init(application)

        //拦截请求的初始化
        InterceptRequestManager.getInstance().setApplication(application)

        // Uses the calling thread's queue, so initialize must run on a thread that has a Looper.
        // Pool setup waits until that queue is idle.
        Looper.myQueue().addIdleHandler { //WebView 容器预加载,系统空闲执行
            onIdle(webViewConfig)
        }
    }

    /**
     * IDLE状态下执行预加载
     *
     * @param webViewConfig WebView配置类
     * @return false，执行一次后移除
     */
    private fun onIdle(webViewConfig: WebViewConfig): Boolean {
        WebViewPool.getInstance().init(webViewConfig)
        // Returning false removes the idle handler, so pool initialization runs only once.
        return false
    }
}
