/*
 * Buffers store events in memory and posts them over HTTP in batches. reportData wraps each event
 * with a copy of the shared common properties and queues it. A timer started by init takes up to
 * 20 events per tick, first one second after init and then every three seconds, and posts them as
 * one JSON array. A failed request puts the batch back at the tail of the queue. Before init the
 * queue does not exist, so reported events are dropped.
 */
package com.heytap.store.base.core.statistics.impl

import com.google.gson.JsonObject
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.statistics.api.StatisticsApiService
import com.heytap.store.base.core.statistics.bean.OppoStoreBuriedReportBean
import com.heytap.store.base.core.statistics.bean.SensorCommonPropertyJson
import com.heytap.store.platform.tools.GsonUtils

import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentLinkedQueue

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 *@Description: 上报数据
 */
object ReportManager {
    private const val REPORT_COUNT = 20     //每次上报的条数
    private const val DELAY_TIME = 3000L    //上报时间间隔
    private const val FIRST_DELAY_TIME = 1000L
    private var mDataQueue: ConcurrentLinkedQueue<OppoStoreBuriedReportBean>? = null
    private var timer: Timer? = null
    private var isInit = false
    private var commonPropertyJson: JSONObject? = null

    /**
     * Shares the object lock with getReportData, so a batch is never taken while an event is being
     * added. A null bean is ignored.
     */
    @Synchronized
    private fun addDataToCache(bean: OppoStoreBuriedReportBean?) {
        mDataQueue?.apply {
            bean?.run { add(this) }
        }
    }

    /**
     * 将type改为JsonObject类型
     *
     * @param jsonObject
     * @return
     */
    private fun changeJSONObjToJsonObj(jsonObject: JSONObject?): JsonObject? {
        return jsonObject?.run {
            JsonObject().apply {
                val it = keys()
                while (it.hasNext()) {
                    val key = it.next()
                    when (val value = opt(key)) {
                        is Number -> {
                            addProperty(key.toString(), value)
                        }
                        is Char -> {
                            addProperty(key.toString(), value)
                        }
                        is String -> {
                            addProperty(key.toString(), value)
                        }
                        is Boolean -> {
                            addProperty(key.toString(), value)
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    private fun checkCommonBeanIsNull() {
        if (commonPropertyJson == null) {
            commonPropertyJson = SensorCommonPropertyJson().getDefaultCommonProperty()
        }
    }

    /**
     * 获取需要上报的数据
     *
     * @return
     */
    @Synchronized
    private fun getReportData(): List<OppoStoreBuriedReportBean> {
        // Takes at most REPORT_COUNT events from the head, oldest first. Example: with 25 queued,
        // 20 are returned and 5 remain; with 7 queued, all 7 are returned. An absent or empty
        // queue yields an empty list.
        val list = ArrayList<OppoStoreBuriedReportBean>()
        if (mDataQueue?.run { isEmpty() } == true) {
            return list
        }
        mDataQueue?.also {
            if (it.size > REPORT_COUNT) {
                repeat(REPORT_COUNT) { _ ->
                    val bean = it.poll() ?: return@also
                    list.add(bean)
                }
            } else {
                while (true) {
                    if (it.isEmpty()) return@also
                    list.add(it.poll())
                    if (list.size >= REPORT_COUNT) {
                        return@also
                    }
                }
            }
        }
        return list
    }

    /**
     * 真正上报数据
     *
     * @param list
     */
    private fun realReportData(list: List<OppoStoreBuriedReportBean>) {
        val json = GsonUtils.toJsonString(list)
        // An empty batch makes no request; otherwise the whole list is the JSON array body.
        if (list.isEmpty()) return
        val reportMap = linkedMapOf<String?, Any?>()
        reportMap["data"] = json
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())

        val apiService = RetrofitManager.getApiService(StatisticsApiService::class.java, "")
        // On error every bean in the batch is queued again at the tail. A failing endpoint
        // therefore resends the same events on later ticks, behind newer ones. A successful
        // response is ignored.
        apiService.reportOppoStoreBuried(body).subscribeOn(Schedulers.io()).subscribe({}, {
            list.forEach { bean -> addDataToCache(bean) }
        })
    }

    /**
     * Only the first call creates the queue, loads default common properties and starts the
     * repeating timer.
     */
    fun init() {
        if (isInit) {
            return
        }
        isInit = true
        mDataQueue = ConcurrentLinkedQueue()
        commonPropertyJson = SensorCommonPropertyJson().getDefaultCommonProperty()
        timer = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    realReportData(getReportData())
                }
            }, FIRST_DELAY_TIME, DELAY_TIME)
        }
    }

    fun onDestory() {
        // Stops future ticks. Queued events stay in memory, and because isInit stays true, init
        // will not start a new timer.
        timer?.cancel()
    }

    /**
     * 上报数据
     */
    fun reportData(event: String, properties: JSONObject) {
        // The caller's properties object gains a custom_time key in milliseconds, added before the
        // copy.
        val bean = OppoStoreBuriedReportBean().apply {
            eventType = event
        }
        // Common properties load lazily here as well, so a bean is built even before init, though
        // it is then dropped.
        checkCommonBeanIsNull()
        commonPropertyJson.also {
            if (it != null) {
                bean.commonValues = changeJSONObjToJsonObj(it)
            }
        }
        properties.put("custom_time", System.currentTimeMillis())
        bean.specialValues = changeJSONObjToJsonObj(properties)
        addDataToCache(bean)
    }

    /**
     * Merges keys into the shared common properties, overwriting keys of the same name. A key
     * whose put fails is skipped. Events already queued keep the values they were built with.
     */
    public fun setCommonProperties(jsonObject: JSONObject) {
        checkCommonBeanIsNull()
        jsonObject.apply {
            val key = keys()
            while (key.hasNext()) {
                val value = key.next()
                runCatching {
                    commonPropertyJson?.put(value, get(value))
                }
            }
        }
    }

}
