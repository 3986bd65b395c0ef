/*
 * Holds process-wide state that decides how many web tabs may be preloaded and tracks which
 * preloading fragments are still waiting for their page to finish. receiveConfig parses the JSON
 * config and assigns this device to a group from the guid hash, which may override the preload
 * count. canPreloadPage compares that count with the number of fragments still pending. Callers
 * register a fragment, map its WebView to it, and report completion through
 * registerWebViewComplete, which clears the fragment from the pending set and invokes the first
 * waiting listener; endPreloadPage stops further preloading for the current page.
 */
package com.platform.usercenter.shop.common.preload

import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.SPUtils
import kotlin.math.abs

object WebPreloadManager {

    // 预加载配置
    var webPreloadConfigBean: WebPreloadConfigBean? = null

    /**
     * Page markers filled by receiveCompleteList; a URL counts as loaded when it contains any
     * entry, and an empty list means nothing counts as loaded.
     */
    val completeList = mutableListOf<String>()

    var enableList: List<String> = arrayListOf("1", "2")

    // 等待监听的webViewFragment
    val webViewFragmentHashSet = mutableSetOf<Int>()

    // 等待监听的webView，用于查找是哪个fragment
    val webViewHashMap = mutableMapOf<Int, Int>() //webViewHashCode对应fragmentHashCode

    // 当前页面是否继续预加载
    var isContinuePreloadPage: Boolean = true

    /**
     * Only the first listener runs per completion, and the whole list is dropped once preloading
     * has ended.
     */
    private val callbackList = mutableListOf<() -> Unit>()

    /**
     * A missing config or a count that is not a number both yield 0, which makes canPreloadPage
     * return false.
     */
    private fun panelPreloadCountByConfig(): Int {
        return try {
            webPreloadConfigBean?.preloadWebTabNumber?.toInt() ?: 0
        } catch (e: Throwable) {
            0
        }
    }

    fun canPreloadPage(): Boolean {
        //继续预加载
        if (!isContinuePreloadPage) {
            return false
        }
        // Example: with a configured count of "2" and one fragment still pending, 1 < 2 allows
        // another preload.
        return if (currentLoadWebNumber() < panelPreloadCountByConfig()) {
            true
        } else {
            false
        }
    }

    fun checkFragmentIsPreloadStatus(fragment: Fragment?): Boolean {
        fragment ?: return false
        return webViewFragmentHashSet.contains(fragment.hashCode())
    }

    fun checkPageLoadComplete(urlStr: String): Boolean {
        completeList.forEach {
            if (urlStr.contains(it)) return true
        }
        return false
    }

    fun currentLoadWebNumber(): Int {
        return webViewFragmentHashSet.size
    }

    //结束本页面预加载
    fun endPreloadPage() {
        isContinuePreloadPage = false
    }

    fun getGroupId(): String {
        return webPreloadConfigBean?.group ?: "null"
    }

    fun getPreloadIntervalTime(): Long {
        return try {
            webPreloadConfigBean?.intervalTime?.toLong() ?: 0
        } catch (e: Throwable) {
            0
        }
    }

    fun getPreloadPageDelayTime(): Int {
        return try {
            webPreloadConfigBean?.preloadDelayTime?.toInt() ?: 1500
        } catch (e: Throwable) {
            1500
        }
    }

    fun isPreCreatedWebView(): Boolean {
        return "true" == webPreloadConfigBean?.isPreCreatedWebView
    }

    fun isReportTabClickShowTime(): Boolean {
        return "true" == webPreloadConfigBean?.isReportShowTime
    }

    fun receiveCompleteList(completeListStr: String?) {
        completeListStr ?: return
        completeList.clear()
        // Empty pieces are skipped, so "x;;y;" yields x and y; a null argument returns early and
        // leaves the previous list intact.
        val completeListStrArray = completeListStr.split(";")
        completeListStrArray.forEach {
            if (it.isNotEmpty()) completeList.add(it)
        }
    }

    fun receiveConfig(configStr: String?) {
        webPreloadConfigBean =
                GsonUtils.fromJson(configStr, WebPreloadConfigBean::class.java)
        try {
            val groupStr = webPreloadConfigBean?.groupList
            val groupArray = groupStr?.split(",")
            val guid = SPUtils.getString(
                "guid",
                DeviceInfoUtil.getCachedGUID()
            )
            if (groupArray?.isNotEmpty() == true) {
                // 按 guid 的哈希值分组
                val group = groupArray[(abs(guid?.hashCode() ?: 0) % groupArray.size)]
                webPreloadConfigBean?.group = group
                when (group) {
                    "A" -> {
                        webPreloadConfigBean?.preloadWebTabNumber = "0"
                    }
                    "B" -> {
                        webPreloadConfigBean?.preloadWebTabNumber = "1"
                    }
                    "C" -> {
                        webPreloadConfigBean?.preloadWebTabNumber = "2"
                    }
                    "D" -> {
                        webPreloadConfigBean?.preloadWebTabNumber = "3"
                    }
                }
            }
            // enableList keeps its default unless the config supplies one; an exception anywhere
            // in this block is ignored, and the steps after it are skipped.
            webPreloadConfigBean?.enableList?.split(",")?.let { enableList = it }
        } catch (e: Throwable) {
        }
    }

    fun registerWebViewComplete(webView: WebView?) {
        // A WebView never mapped to a pending fragment fails the set check below and returns
        // without invoking a listener.
        val fragmentHashCode = webViewHashMap[webView.hashCode()]
        if (!isContinuePreloadPage) {
            callbackList.clear()
            return
        }
        if (!webViewFragmentHashSet.contains(fragmentHashCode)) {
            return
        }
        // Removing the fragment lowers currentLoadWebNumber, so canPreloadPage can admit another
        // tab.
        webViewFragmentHashSet.remove(fragmentHashCode)
        callbackList.firstOrNull()?.invoke()
    }

    fun registerWebViewFragmentInt(fragment: Fragment) {
        webViewFragmentHashSet.add(fragment.hashCode())

    }

    fun registerWebViewLoadingCompleteListener(callback: () -> Unit) {
        callbackList.add(callback)
    }

    fun registerWebViewToFragment(webView: WebView?, fragment: Fragment) {
        webView ?: return
        webViewHashMap[webView.hashCode()] = fragment.hashCode()
    }

    fun removeWebViewLoadingCompleteListener(callback: () -> Unit) {
        callbackList.remove(callback)
    }
}
