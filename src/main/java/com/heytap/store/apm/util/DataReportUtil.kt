@file:JvmName("DataReportUtilKt")

package com.heytap.store.apm.util

import com.heytap.store.apm.ApmClient
import com.heytap.store.apm.Net.data.NetworkTraceBean
import com.heytap.store.base.core.statistics.StatisticProxyManager
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.EventData
import com.heytap.store.base.core.statistics.bean.SensorsBean
import org.json.JSONObject
import kotlin.random.Random

private const val APM_EVENT_GROUP = "apm"
private const val APM_EVENT_API = "api_trace"

/** One in this many successful requests is reported. */
private const val SAMPLING_RATE = 100

/** Reports a caught exception as an ExceptionMonitoring event. */
fun reportExceptionEvent(e: Throwable?) {
    if (e == null) return
    val bean = SensorsBean()
    bean.setValue("exception_type", e.javaClass.name)
    bean.setValue("fail_reason", e.message ?: e.toString())
    bean.setValue("attach", e.stackTrace.take(5).joinToString("\n"))
    StatisticsUtil.sensorsStatistics("ExceptionMonitoring", bean)
}

@JvmName("reportThrowable")
fun Throwable.reportExceptionEvent() = reportExceptionEvent(this)

/** Reports a traced request (a failed one, or a sampled successful one) to the APM channel. */
fun reportApi(appId: Long?, bean: NetworkTraceBean?) {
    if (bean == null || !ApmClient.reportEnable()) return
    val statistics = StatisticProxyManager.getStatisticImpl() ?: return
    val json = JSONObject()
    json.put("url", bean.url)
    json.put("traceId", bean.traceId)
    json.put("httpCode", bean.httpCode)
    json.put("businessCode", bean.businessCode)
    json.put("businessMsg", bean.businessMsg)
    json.put("contentLength", bean.contentLength)
    json.put("trace", JSONObject(bean.traceItemList))
    val data = EventData<JSONObject>()
    data.data = json
    statistics.reportByOBus(appId ?: 0L, APM_EVENT_GROUP, APM_EVENT_API, data)
}

/** Successful requests are many: only one in SAMPLING_RATE is reported. */
fun samplingReportApi(appId: Long?, bean: NetworkTraceBean?) {
    if (Random.nextInt(SAMPLING_RATE) == 0) reportApi(appId, bean)
}

/** Reports a request that failed before any response. */
fun reportApiError(url: String?, code: Int, msg: String?, extra: String?) {
    val bean = NetworkTraceBean()
    bean.url = url
    bean.httpCode = code
    bean.businessCode = code
    bean.businessMsg = if (extra.isNullOrEmpty()) msg else "$msg $extra"
    reportApi(0L, bean)
}
