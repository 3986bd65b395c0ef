/*
 * Sends web page performance and error events to the statistics pipeline and holds counters that
 * callers read and write. Each report method builds a JSONObject whose c1 field names the event
 * and whose c2 onward carry its values. It then hands the object to report, which wraps it in
 * EventData for StatisticProxyManager. Open-cost and jsBridge-cost reports are sampled by a
 * per-device flag fixed when the object is first used; white-page and load-error reports are not
 * sampled. The counters and the enabled flag are plain stored values that none of the report
 * methods reads or changes.
 */
package app.bridge

import com.heytap.store.base.core.statistics.StatisticProxyManager
import com.heytap.store.base.core.statistics.bean.EventData
import com.heytap.store.base.core.util.DeviceInfoUtil
import org.json.JSONObject

object WebMonitor {

    private var totalCost = 0L
    private var sampleCount = 0L
    private var elapsedTime = 0L
    private var enabled = true
    private var lastReportTime = 0L

    /**
     * Evaluated once at object initialization, so the sampling decision stays fixed for the
     * process even if getCachedDUID would later return something else.
     */
    private val skipReporting = computeSkipReporting()

    /**
     * 判断是否需要跳过上报
     * DUID 哈希对 100 取模为 0 时才进行上报
     */
    private fun computeSkipReporting(): Boolean {
        val cachedDUID = DeviceInfoUtil.getCachedDUID()
        // Kotlin's % keeps the sign of the hash, so only hashes that are exact multiples of 100
        // report: 1200 gives 0 and reports, while -57 or 1201 skip.
        return cachedDUID.hashCode() % 100 != 0
    }

    /**
     * 最近一次的上报网页打开耗时时间
     */
    fun getLastReportTime(): Long {
        return lastReportTime
    }

    /**
     * 网页打开耗时总时间
     */
    fun getTotalCost(): Long {
        return totalCost
    }

    /**
     * 网页打开次数
     */
    fun getSampleCount(): Long {
        return sampleCount
    }

    /**
     * 打开耗时事件
     */
    fun getElapsedTime(): Long {
        return elapsedTime
    }

    /**
     * 网站耗时监控开关
     */
    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * 设置网站耗时监控开关
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * 设置网页总计打开耗时事件
     */
    fun setTotalCost(totalCost: Long) {
        this.totalCost = totalCost
    }

    /**
     * 设置网页打开次数
     */
    fun setSampleCount(sampleCount: Long) {
        this.sampleCount = sampleCount
    }

    /**
     * 设置本段时间总计耗时时间
     */
    fun setElapsedTime(elapsedTime: Long) {
        this.elapsedTime = elapsedTime
    }

    /**
     * 网页关键耗时合集
     *
     * @param url 目标URL
     * @param openCost 打开耗时
     * @param openFinishCost 打开完成耗时
     * @param enableFirstCardTag 是否开启等待第一张商品图片上报
     * @param firstCardWaitTime 开启等待第一张商品图片上报时长
     */
    fun reportOpenCost(
        url: String,
        openCost: Long,
        openFinishCost: Long,
        enableFirstCardTag: Boolean,
        firstCardWaitTime: Long,
        firstCardFindType: Int,
        isPreloadEnable: Boolean
    ) {
        // Sampled-out devices return before any JSON is built.
        if (skipReporting) return

        val jsonData = JSONObject()
        jsonData.put("c1", "web_open_cost")
        jsonData.put("c2", url)
        jsonData.put("c3", openCost)
        jsonData.put("c4", openFinishCost)
        jsonData.put("c5", enableFirstCardTag)
        jsonData.put("c6", firstCardWaitTime)
        jsonData.put("c7", firstCardFindType)
        jsonData.put("c8", isPreloadEnable)
        report(jsonData)
    }

    /**
     * 网页 jsBridge 方法耗时
     *
     * @param methodName 方法名
     * @param url 目标URL
     * @param cost 方法耗时
     */
    fun reportJsBridgeCost(methodName: String, url: String?, cost: Long, handleType: Int) {
        if (skipReporting) return

        val jsonData = JSONObject()
        jsonData.put("c1", "web_jsbridge_cost")
        jsonData.put("c2", methodName)

        // A null or empty url leaves c3 out entirely, so consumers must not assume c3 is present
        // for this event.
        if (!url.isNullOrEmpty()) {
            jsonData.put("c3", url)
        }
        jsonData.put("c4", cost)
        jsonData.put("c5", handleType)
        report(jsonData)
    }

    /**
     * 网页宿主白屏监控
     *
     * @param url 目标URL
     * @param returnCallbackCost 白屏监控返回耗时
     */
    fun reportWhitePage(url: String?, returnCallbackCost: Float) {
        val jsonData = JSONObject()
        jsonData.put("c1", "web_white_page")
        // org.json's put with a null value removes the key instead of storing null, so a null url
        // yields no c2.
        jsonData.put("c2", url)
        jsonData.put("c3", returnCallbackCost)
        report(jsonData)
    }

    /**
     * 网页宿主白屏重新加载后监控
     *
     * @param url 目标URL
     * @param isWhitePage 再次检测结果
     */
    fun reportWhitePageReload(url: String?, isWhitePage: Boolean) {
        val jsonData = JSONObject()
        jsonData.put("c1", "web_white_page_reload")
        jsonData.put("c2", url)
        jsonData.put("c3", isWhitePage)
        report(jsonData)
    }

    /**
     * 网页加载异常
     *
     * @param url 目标URL
     * @param errorCode 错误码
     * @param type 错误类型
     * @param msg 错误信息
     */
    fun reportLoadError(url: String, errorCode: Int, type: Int, msg: String) {
        val jsonData = JSONObject()
        jsonData.put("c1", "web_load_error")
        jsonData.put("c2", url)
        jsonData.put("c3", errorCode)
        jsonData.put("c4", type)
        jsonData.put("c5", msg)

        report(jsonData)
    }

    /**
     * 自定义监控上报
     *
     * @param eventJson 上报的 JSON 数据
     */
    fun report(eventJson: JSONObject) {
        val eventData = EventData<JSONObject>()
        eventData.data = eventJson
        // If statisticImpl is null the safe call skips the report silently; otherwise the event is
        // sent under the fixed category and name shown here.
        StatisticProxyManager.statisticImpl?.reportByOBus(
            "monitor",
            "custom_monitor",
            eventData
        )
    }
}
