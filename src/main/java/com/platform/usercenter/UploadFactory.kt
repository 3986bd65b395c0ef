/*
 * Routes each trace event to one or more statistics back ends. An event needs both "log_tag" and
 * "event_id". It goes to the DCS tracker when its channel contains "dcs_channel" or consent status
 * is not 1, and stops there if the channel is exactly "dcs_channel" or consent is missing.
 * Otherwise the statistics SDK for the event's obus id is initialised and given the user id and
 * network policy. A numeric log_tag is then tracked there. A non-numeric tag goes to Sensors
 * instead and is queued in tempReportList until the store Sensors SDK is initialised.
 */
package com.platform.usercenter

import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.platform.tools.runOnUiThread
import com.torlevex.usercenter.api.provider.IPublicStatisticProvider
import com.platform.usercenter.api.iprovider.IPublicCtaProvider
import com.platform.usercenter.configcenter.UcConfigManager
import com.platform.usercenter.mctools.datastructure.StringUtil
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.shop.common.util.UcSensorConstant
import com.platform.usercenter.trace.rumtime.IUploadFactory
import com.platform.usercenter.util.ActivityManager

import org.json.JSONObject

import com.alibaba.android.arouter.launcher.ARouter

class UploadFactory(private val statisticProvider: IPublicStatisticProvider
) : IUploadFactory {

    /**
     * Holds Sensors events reported before the store Sensors SDK is initialised. It becomes null
     * once flushed, so it is drained at most once.
     */
    private var tempReportList: MutableList<TempReportCache>? = mutableListOf()


    override fun upload(updateMap: Map<String, String?>) {

        val logTag = updateMap["log_tag"]
        val eventId = updateMap["event_id"]
        // A missing obus_id and "0" both fall back to 127900.
        var obusId = updateMap["obus_id"]?.toInt()
        if (null == obusId || obusId == 0) {
            obusId = 127900
        }
        if (logTag == null || eventId == null) {
            McLogUtil.w("traceInterceptor", "logTag is $logTag, eventId is $eventId")
            return
        }
        val newMap: MutableMap<String, String?> = HashMap(updateMap)
        val channel = updateMap["channel"]
        val ctaProvider: IPublicCtaProvider = ARouter.getInstance().build("/cta/provider").navigation() as IPublicCtaProvider
        // Example: channel "dcs_channel,OBUS" with consent 1 goes to DCS and then continues,
        // because it is not exactly DCS_CHANNEL. A null channel with consent 0 goes to DCS only
        // and then returns at the consent check below.
        if (isContainsDcsChannel(channel) || ctaProvider.getCtaStatus() != 1) {
            newMap["channel"] = DCS_CHANNEL
            val dcsTrackApi = getDcsTrackApi(obusId)
            dcsTrackApi?.onCommon(logTag, eventId, newMap as Map<String, String>)
            if (DCS_CHANNEL == channel) {
                return
            }
        }
        if (ctaProvider.getCtaStatus() != 1) {
            McLogUtil.w("traceInterceptor", "cta status is not allow, do not upload data")
            return
        }
        // Runs for every event that gets past consent; the first flag is true outside the release
        // environment.
        UcStatisticsInit.initStatistics3(!UcCommonInit.isReleaseEnv, true, obusId)
        var ssoid = updateMap["ssoid"]
        if (null == ssoid) {
            ssoid = "0"
        }
        // An absent ssoid counts as "0", so the user id and the Sensors ssoid super property are
        // cleared.
        if ("0" != ssoid) {
            statics3(obusId)?.setUserId(ssoid)
            setSsoid(ssoid)
        } else {
            statics3(obusId)?.clearUserId()
            clearSsoid()
        }
        newMap["channel"] = STATICS_3_CHANNEL
        // When the app is neither foreground nor screen-interactive, network sending follows the
        // cloud "data_upload" value, which defaults to false. Otherwise sending is always enabled.
        if (!ActivityManager.isForgroundApp() && !UcCommonInit.powerManager.isInteractive) {
            //store data when app in background
            val dataUpload = UcConfigManager.getInstance()
                .getValue("data_upload", false, Boolean::class.javaPrimitiveType)
            McLogUtil.w("traceInterceptor", "store data, config cloud status = $dataUpload")
            statics3(obusId)?.enableNetRequest(dataUpload!!)
        } else {
            statics3(obusId)?.enableNetRequest(true)
        }
        try {
            // The parse only acts as a test: a non-numeric log_tag throws and lands in the Sensors
            // branch. An exception from track lands there too.
            logTag.toInt()
            statics3(obusId)?.track(logTag, eventId, newMap)
        } catch (e: Exception) {
            e.printStackTrace()
            val sensorsBean = SensorsBean()
            for ((key, value) in newMap) {
                // "event_id" is renamed to "obus_eventid"; the other keys, including channel
                // "OBUS", are copied as they are.
                if ("event_id" == key) {
                    sensorsBean.setValue("obus_eventid", value)
                } else {
                    sensorsBean.setValue(key, value)
                }
            }
            sensorsBean.setValue("dataReportChannel", true)
            sensorsBean.setValue("categoryID", logTag)
            try {
                //fixme 只有store sdk 初始化了才调用sensor
                if (UcSensorConstant.isStoreSensorInit) {
                    StatisticsUtil.sensorsStatistics(eventId, sensorsBean)
                    // The backlog is flushed on the UI thread after the current event is sent, so
                    // queued events arrive after it. The list is set to null before iterating, so
                    // a later flush finds nothing.
                    if (tempReportList != null && tempReportList!!.isNotEmpty()) {
                        runOnUiThread {
                            val temps = tempReportList
                            tempReportList = null
                            temps?.forEach {
                                StatisticsUtil.sensorsStatistics(it.eventId, it.bean)
                            }
                        }
                    }
                } else {
                    tempReportList?.add(TempReportCache(eventId, sensorsBean))
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }

    }

    private fun statics3(obusId: Int?): IPublicStatisticProvider.UcTraceApi? {
        // A null obus id maps to 127900 here as well.
        return statisticProvider.ucTraceApi(obusId?.toLong() ?: 127900L)
    }


    private fun getDcsTrackApi(obusId: Int?): IPublicStatisticProvider.UcDcsTrackApi? {
        return statisticProvider.ucDcsTrackApi(obusId?: 127900)
    }

    /**
     * runCatching swallows any failure while registering the Sensors super property.
     */
    private fun setSsoid(ssoid: String) {
        runCatching {
            val jsonObject = JSONObject()
            jsonObject.put(UcSensorConstant.ssoid, ssoid)
            StatisticsUtil.registerSuperProperties(jsonObject)
        }
    }

    private fun clearSsoid() {
        runCatching {
            val jsonObject = JSONObject()
            jsonObject.put(UcSensorConstant.ssoid, "")
            StatisticsUtil.registerSuperProperties(jsonObject)
        }
    }

    /**
     * This is a substring match, so any channel containing "dcs_channel" counts.
     */
    private fun isContainsDcsChannel(channel: String?): Boolean {
        return if (StringUtil.isEmpty(channel)) {
            false
        } else channel!!.contains(DCS_CHANNEL)
    }

    companion object {
        private const val DCS_CHANNEL = "dcs_channel"
        private const val STATICS_3_CHANNEL = "OBUS"
    }

    /**
     * One pending Sensors event waiting for the store Sensors SDK to be initialised.
     */
    private data class TempReportCache(
        val eventId: String,
        val bean: SensorsBean
    )
}
