/*
 * Measures how long a WebView page takes to finish loading after a tab click, and reports it
 * through AutoTrace at most once per instance. createTabClickTimeLog stamps the click time and
 * uploads a diagnostic event with time_ms "-1" and a reason. The setters fill in the business name
 * and URLs that go into each event. setPageCompleteLoadFlag then lets reportWebViewLoadTime upload
 * the elapsed time. writeTimeLogToWebView passes the click data into the page's localStorage. Both
 * reportWebViewLoadTime and writeTimeLogToWebView do nothing until createTabClickTimeLog has set a
 * nonzero tabClickTime.
 */
package com.platform.usercenter.shop.common.preload

import android.webkit.WebView
import com.platform.usercenter.trace.rumtime.AutoTrace
import org.json.JSONException
import org.json.JSONObject

class WebPreLoadReportUtil {
    /**
     * Zero means no click has been recorded yet, and both the report and the localStorage write
     * check for this.
     */
    private var tabClickTime: Long = 0
    private var isPageCompleteLoad = false
    private var isFirstWriteTimeLog = true

    /**
     * WebView页面加载完成时长上报
     */
    private var isFirstReportWebViewLoadTime = true

    val TAG_LOG = "106"
    val EVENT_ID = "10607100002"

    /**
     * 加载页面
     */
    private var businessName = "tab_web_load"

    ///加载的URL
    private var urlPath: String = ""

    private var urlCurrentPath = ""

    private fun injectDataToLocalStorage(
        webView: WebView?,
        key: String,
        value: String
    ) {
        // JSONObject.quote escapes the text and wraps it in quotes, so any key or value becomes a
        // valid JavaScript string literal. The script runs without a result callback.
        val script = "localStorage.setItem(${JSONObject.quote(key)}, ${JSONObject.quote(value)});"
        webView?.evaluateJavascript(script, null)
    }

    fun createTabClickTimeLog() {
        // Only the first call sets the time, so later clicks do not shift the start of the
        // measurement.
        if (tabClickTime == 0L) {
            tabClickTime = System.currentTimeMillis()
        }
        val tempMap = mutableMapOf<String, String>()
        tempMap["log_tag"] = TAG_LOG
        tempMap["event_id"] = EVENT_ID
        tempMap["type"] = WebPreloadManager.getGroupId()
        tempMap["business"] = businessName
        tempMap["url_path"] = urlPath
        tempMap["url_current_path"] = urlCurrentPath
        tempMap["time_ms"] = "-1"
        // The branches are checked in this order and give a reason why a timed report may or may
        // not follow.
        if (WebPreloadManager.webPreloadConfigBean == null) {
            tempMap["contact"] =
                "config is null complete size is : ${WebPreloadManager.completeList.size}"
        } else if (!WebPreloadManager.isReportTabClickShowTime()) {
            tempMap["contact"] = "page report is closed"
        } else if (!isFirstReportWebViewLoadTime) {
            tempMap["contact"] = "page is hased reported"
        } else {
            tempMap["contact"] =
                "page should be  reported complete size: ${WebPreloadManager.completeList.size} page complete :${isPageCompleteLoad}"
        }
        AutoTrace.get().upload(tempMap)
    }

    fun isIgnoreRepeatShow(): Boolean {
        // This becomes true once writeTimeLogToWebView has injected the data.
        return !isFirstWriteTimeLog;
    }

    fun reportWebViewLoadTime(): Boolean {
        if (!isFirstReportWebViewLoadTime) { //页面再次刷新；不再上报给服务端
            return true
        }
        // All four conditions must hold; otherwise nothing is uploaded and false is returned.
        if (WebPreloadManager.isReportTabClickShowTime()
            && isFirstReportWebViewLoadTime
            && tabClickTime != 0L
            && isPageCompleteLoad
        ) {
            //WebView加载时间上报
            isFirstReportWebViewLoadTime = false;
            // For example, a click stamped at 1000 and a call at 1850 give "850".
            val renderTime = System.currentTimeMillis() - tabClickTime
            val tempMap = mutableMapOf<String, String>()
            tempMap["log_tag"] = TAG_LOG
            tempMap["event_id"] = EVENT_ID
            tempMap["type"] = WebPreloadManager.getGroupId()
            tempMap["business"] = businessName
            tempMap["url_path"] = urlPath
            tempMap["url_current_path"] = urlCurrentPath
            tempMap["time_ms"] = "$renderTime"
            tempMap["contact"] = "${WebPreloadManager.currentLoadWebNumber()}"
            AutoTrace.get().upload(tempMap)
            return true;
        }
        return false
    }

    fun setBusinessName(name: String) {
        businessName = name
    }

    fun setPageCompleteLoadFlag() {
        isPageCompleteLoad = true;
    }

    fun setUrlCurrentPath(currentPath: String) {
        urlCurrentPath = currentPath
    }

    fun setUrlPath(url: String) {
        urlPath = url
    }

    fun writeTimeLogToWebView(mWebView: WebView?) {
        //写入web端时间
        if (isFirstWriteTimeLog && tabClickTime != 0L) {
            // A JSONException is caught inside apply, so any fields put before the failure are
            // still injected.
            val json = JSONObject().apply {
                try {
                    put("tabClickTime", tabClickTime);
                    put("currentLoadWebNumber", WebPreloadManager.currentLoadWebNumber());
                    put("group", WebPreloadManager.getGroupId());
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            injectDataToLocalStorage(mWebView, "tab_click_data", json.toString());
            // The write happens at most once, even if the WebView was null and nothing ran.
            isFirstWriteTimeLog = false
        }
    }
}
