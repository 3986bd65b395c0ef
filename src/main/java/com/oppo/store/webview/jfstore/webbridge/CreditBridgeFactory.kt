/*
 * Builds a CreditWebViewManager for a given WebView and binds a set of JavaScript method names to
 * handlers taken from one CreditHistoryBridge. Before that, createWebViewManager calls
 * registerWhiteList, which appends a fixed set of hosts to HostDomainCenter.localWhiteList. A flag
 * in the companion object lets that append run only once, unless setBridgeEnabled(true) resets it.
 * The flag lives in the companion, so every caller in the process shares it. The returned manager
 * has already had onCreate(null, null) called on it.
 */
package com.oppo.store.webview.jfstore.webbridge

import android.webkit.WebView

import com.heytap.store.base.core.util.app.HostDomainCenter

// 创建 WebView 管理器的辅助函数
public abstract class CreditBridgeFactory {
    /**
     * Everything here is companion state, so the flag and the whitelist step are shared across all
     * managers created in the process, not held per WebView.
     */
    public companion object {
        /**
         * Works as a run-once guard for registerWhiteList: true means the hosts have not been
         * appended yet, and registerWhiteList sets it to false.
         */
        private var bridgeEnabled:Boolean = true
        public fun isBridgeEnabled(): Boolean = bridgeEnabled
        /**
         * Passing true makes the next registerWhiteList call append the whole host set again;
         * passing false before the first call stops it from appending anything.
         */
        public fun setBridgeEnabled(enabled: Boolean) { bridgeEnabled = enabled }

        // 只在首次调用时向本地白名单追加域名
        public fun registerWhiteList() {
            // Every call after the first returns here, so creating a second manager adds no
            // further hosts.
            if (!isBridgeEnabled()) return
            // The flag is cleared before the adds, so an exception thrown by one add would still
            // leave the remaining hosts unadded for later calls.
            setBridgeEnabled(false)
            // The list belongs to HostDomainCenter; this code only appends to it and never removes
            // or clears entries.
            val localWhiteList = HostDomainCenter.localWhiteList
            localWhiteList.add("host01.example")
            localWhiteList.add("host02.example")
            localWhiteList.add("host03.example")
            localWhiteList.add("host04.example")
            localWhiteList.add("host05.example")
            localWhiteList.add("host06.example")
            localWhiteList.add("host07.example")
            localWhiteList.add("host08.example")
            localWhiteList.add("host09.example")
            localWhiteList.add("host10.example")
            localWhiteList.add("host11.example")
            localWhiteList.add("host12.example")
            localWhiteList.add("host13.example")
            localWhiteList.add("host14.example")
            localWhiteList.add("host15.example")
            localWhiteList.add("host16.example")
            localWhiteList.add("host17.example")
            localWhiteList.add("host18.example")
            localWhiteList.add("host19.example")
            localWhiteList.add("host20.example")
            localWhiteList.add("host21.example")
            localWhiteList.add("host22.example")
            localWhiteList.add("host23.example")
            localWhiteList.add("host24.example")
            localWhiteList.add("host25.example")
            localWhiteList.add("host26.example")
            localWhiteList.add("host27.example")
            localWhiteList.add("host28.example")
            localWhiteList.add("host29.example")
            localWhiteList.add("host30.example")
            localWhiteList.add("host31.example")
            localWhiteList.add("host32.example")
            localWhiteList.add("host33.example")
            localWhiteList.add("host34.example")
            localWhiteList.add("host35.example")
            localWhiteList.add("host36.example")
            localWhiteList.add("host37.example")
            localWhiteList.add("host38.example")
            localWhiteList.add("host39.example")
            localWhiteList.add("host40.example")
            localWhiteList.add("host41.example")
            localWhiteList.add("host42.example")
            localWhiteList.add("host43.example")
            localWhiteList.add("host44.example")
            localWhiteList.add("host45.example")
            localWhiteList.add("host46.example")
            localWhiteList.add("host47.example")
            localWhiteList.add("host48.example")
            localWhiteList.add("host49.example")
            localWhiteList.add("host50.example")
            localWhiteList.add("host51.example")
            localWhiteList.add("host52.example")
            localWhiteList.add("host53.example")
            localWhiteList.add("host54.example")
            localWhiteList.add("host55.example")
            localWhiteList.add("host56.example")
            localWhiteList.add("host57.example")
            localWhiteList.add("host58.example")
            localWhiteList.add("host59.example")
            localWhiteList.add("host60.example")
            localWhiteList.add("host61.example")
            localWhiteList.add("host62.example")
            localWhiteList.add("host43.example")
            localWhiteList.add("host63.example")
        }

        /**
         * Returns a manager that is already set up: whitelist registered, WebView attached, JS
         * methods bound and onCreate called, so the caller should not call onCreate again.
         */
        public fun createWebViewManager(webview: WebView): CreditWebViewManager {
            // Runs before the manager is built, so the hosts are already in the shared list by the
            // time this WebView gets its manager.
            registerWhiteList()

            val webViewManager = CreditWebViewManager()
            webViewManager.setWebView(webview)
            // The context comes from the WebView passed in, so the bridge works with that view's
            // context.
            val context = webview.context
            // 注册 VIP API
            val historyBridge = CreditHistoryBridge(context, webViewManager)
            // 注册 vip JS API
            webViewManager.bridgeManager.registerHandler("vip.operateVisitNode", historyBridge.visitNodeHandler())
            webViewManager.bridgeManager.registerHandler("vip.getToken", historyBridge.tokenHandler())
            webViewManager.bridgeManager.registerHandler("vip.getClientContext", historyBridge.clientContextHandler())
            webViewManager.bridgeManager.registerHandler("vip.getHeaderJson", historyBridge.headerJsonHandler())
            webViewManager.bridgeManager.registerHandler("vip.getClientLocation", historyBridge.clientLocationHandler())
            webViewManager.bridgeManager.registerHandler("vip.setClientTitle", historyBridge.setClientTitleHandler())
            webViewManager.bridgeManager.registerHandler("vip.showToast", historyBridge.showToastHandler())
            webViewManager.bridgeManager.registerHandler("vip.showLogin", historyBridge.showLoginHandler())
            webViewManager.bridgeManager.registerHandler("vip.closeWebview", historyBridge.closeWebviewHandler())
            webViewManager.bridgeManager.registerHandler("vip.isPackageInstalled", historyBridge.packageInstalledHandler())
            webViewManager.bridgeManager.registerHandler("vip.launchActivity", historyBridge.launchActivityHandler())
            webViewManager.bridgeManager.registerHandler("vip.isLogin", historyBridge.isLoginHandler())
            // These names use the common prefix instead of vip; "common.close" goes to the same
            // finish handler as the vip close names below.
            webViewManager.bridgeManager.registerHandler("common.open", historyBridge.openLinkHandler())
            // Three names route to finishHandler(): "common.close", "vip.onFinish" and
            // "vip.close", so pages can use any of them to end the view.
            webViewManager.bridgeManager.registerHandler("common.close", historyBridge.finishHandler())
            webViewManager.bridgeManager.registerHandler("vip.onFinish", historyBridge.finishHandler())
            webViewManager.bridgeManager.registerHandler("vip.close", historyBridge.finishHandler())

            // 初始化
            webViewManager.onCreate(null, null)
            
            return webViewManager
        }
    }
}
