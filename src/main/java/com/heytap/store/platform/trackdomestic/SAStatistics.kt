/*
 * Connects the store's statistics interface to the Sensors Analytics SDK, and forwards OBus setup
 * and events to OBusStatisticManager and TrackApi. init must run first. It sets sdkInit and
 * reportEnable, and the other methods check those two fields before doing anything. Most methods
 * are also gated by SDKSensorSwitch.isNeedSensorReport(). Each reported event or profile gets a
 * data_sequence_id: a random UUID and the current epoch milliseconds joined by an underscore, so
 * two events in the same millisecond still differ. Work started on the main thread is moved to an
 * RxJava computation thread; calls from other threads run inline.
 */
package com.heytap.store.platform.trackdomestic

import android.os.Looper
import android.util.Log
import com.heytap.store.platform.track.EventData
import com.heytap.store.platform.track.IStatistics
import com.heytap.store.platform.track.OnCompleteListener
import com.heytap.store.platform.track.StatisticsConfig
import com.heytap.store.platform.track.StatisticsDataUtil
import com.heytap.store.sdk.channel.config.SDKSensorSwitch
import com.oplus.nearx.track.TrackApi
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import org.json.JSONObject

class SAStatistics : IStatistics {
    /**
     * Set to true only when init receives a non-null saStatisticsConfig. Until then, every method
     * except init returns early, and the userId getter returns "".
     */
    var sdkInit = false
    /**
     * Starts from the config and can later be changed through reportEnable(). While false, report
     * and reportByOBus log an error and drop the event.
     */
    var reportEnable = false
    /**
     * Login id set through userId. While non-empty, the getter returns it instead of asking the
     * SDK.
     */
    var cacheUserID = ""
    
    override fun init(configs: StatisticsConfig) {
        
        // If there is no Sensors config, sdkInit stays false and all later Sensors and OBus calls
        // do nothing. OBus still gets initialised below.
        configs.saStatisticsConfig?.let { saConfig ->
            reportEnable = saConfig.reportEnable
            val saConfigOptions = SAConfigOptions(saConfig.serverURL)
            saConfigOptions.setAutoTrackEventType(saConfig.autoTrackEventType)
            saConfigOptions.enableLog(saConfig.debug)
            saConfigOptions.enableJavaScriptBridge(saConfig.enableJavascriptInterface)
            saConfigOptions.setMaxCacheSize(saConfig.maxCacheSize)
            saConfigOptions.setFlushBulkSize(saConfig.flushBulkSize)
            saConfigOptions.setFlushInterval(saConfig.flushInterval.toInt())
            saConfigOptions.enableTrackPush(saConfig.enableTrackPush)
            saConfigOptions.enableTrackPageLeave(saConfig.enablePageLeave)

            saConfigOptions.setRemoteConfigUrl("")
            SensorsDataUtils.enableAndroidId(saConfig.isEnableAndroidId)
            SensorsDataUtils.enableOAID(saConfig.isEnableOAId)
            SensorsDataAPI.startWithConfigOptions(saConfig.context, saConfigOptions)

            // Set only after startWithConfigOptions, so sharedInstance() is only used once the SDK
            // has been started.
            sdkInit = true

            // With reporting off at startup, the SDK's network sending is turned off.
            // reportEnable(true) turns it back on.
            if (!reportEnable) {
                SensorsDataAPI.sharedInstance().enableNetworkRequest(false)
            }
        }


        configs.oBusStaticsConfig?.let {
            OBusStatisticManager.initObus(it)
        }

    }

    /**
     * Event flow: EventData is converted to a JSONObject by StatisticsDataUtil, tagged with
     * data_sequence_id and passed to SensorsDataAPI.track. If the converter returns null, no id is
     * added and track receives null.
     */
    override fun <T : Any?> report(event: String, data: EventData<T>) {
        if (SDKSensorSwitch.isNeedSensorReport()){
            if (!sdkInit) {
                return
            }
            if (!reportEnable) {
                Log.e("SAStatistics", "report: 请开启上报权限")
                return
            }
            // On the main thread, the JSON building and the track call are handed to
            // executeNormalTask and run later on a computation thread. On any other thread they
            // run synchronously before report returns.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                executeNormalTask(Runnable {
                    val jsonObject = StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data)
                    jsonObject?.put("data_sequence_id", "${UUID.randomUUID()}_${System.currentTimeMillis()}")

                    SensorsDataAPI.sharedInstance().track(event, jsonObject)
                })
            } else {
                val jsonObject = StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data)
                jsonObject?.put("data_sequence_id", "${UUID.randomUUID()}_${System.currentTimeMillis()}")

                SensorsDataAPI.sharedInstance().track(event, jsonObject)
            }
        }
    }

    /**
     * Uses OBusStatisticManager.mAppId as the app id.
     */
    override fun <T : Any?> reportByOBus(eventGroup: String, event: String, data: EventData<T>) {
        reportByOBus(OBusStatisticManager.mAppId, eventGroup, event, data)
    }

    /**
     * Checks only sdkInit and reportEnable, not SDKSensorSwitch. This means OBus events still go
     * out when the Sensors switch is off.
     */
    override fun <T : Any?> reportByOBus(
        appId: Long,
        eventGroup: String,
        event: String,
        data: EventData<T>
    ) {
        if (!sdkInit) {
            return
        }
        if (!reportEnable) {
            Log.e("SAStatistics", "report: 请开启上报权限")
            return
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executeNormalTask(Runnable {
                val jsonObject = StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data)
                // In the main-thread branch, the object is re-parsed from its string form, so the
                // id is added to a separate copy.
                val jo = jsonObject?.let { JSONObject(it.toString()) }
                jo?.put("data_sequence_id", "${UUID.randomUUID()}_${System.currentTimeMillis()}")

                TrackApi.r.j(appId).O(eventGroup, event, jo)
            })
        } else {
            val jsonObject = StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data)
            jsonObject?.put("data_sequence_id", "${UUID.randomUUID()}_${System.currentTimeMillis()}")

            TrackApi.r.j(appId).O(eventGroup, event, jsonObject)
        }
    }

    /**
     * Adds data_sequence_id to the caller's own object before passing it to profileSet, so the
     * caller sees that key afterwards.
     */
    override fun setUserProperties(data: JSONObject) {
        if (SDKSensorSwitch.isNeedSensorReport()) {
            if (!sdkInit) {
                return
            }
            data.put("data_sequence_id", "${UUID.randomUUID()}_${System.currentTimeMillis()}")
            JSONObject(data.toString())
            SensorsDataAPI.sharedInstance().profileSet(data)
        }
    }

    /**
     * Registers the converted properties as Sensors super properties. It then reads an object from
     * the TrackApi instance for mAppId, merges the two with TrackUtil.mergeJSONObject and passes
     * jobusJo back. The OBus step is skipped if either object is null.
     */
    override fun <T : Any?> setCommonProperties(event: String, data: EventData<T>) {
        if (SDKSensorSwitch.isNeedSensorReport()) {
            if (!sdkInit) {
                return
            }
            val jo = StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data)
            SensorsDataAPI.sharedInstance().registerSuperProperties(jo)

            val jobusJo = TrackApi.r.j(OBusStatisticManager.mAppId).s()

            if (jo != null && jobusJo != null) {
                TrackUtil.mergeJSONObject(jo, jobusJo)
                TrackApi.r.j(OBusStatisticManager.mAppId).H(jobusJo)
            }
        }
    }

    /**
     * Flushes both the Sensors queue and the TrackApi instance for mAppId.
     */
    override fun flush() {
        if (SDKSensorSwitch.isNeedSensorReport()) {
            if (!sdkInit) {
                return
            }
            SensorsDataAPI.sharedInstance().flush()
            TrackApi.r.j(OBusStatisticManager.mAppId).k()
        }
    }

    /**
     * Wraps the runnable in a one-item Observable subscribed on Schedulers.computation(), so it
     * runs once on a worker thread. The caller neither waits for it nor gets a result.
     */
    private fun executeNormalTask(runnable: Runnable) {
        Observable.just("").doOnNext {
            runnable.run()
        }.subscribeOn(Schedulers.computation()).subscribe()
    }


    override var userId: String
        get() {
            if (SDKSensorSwitch.isNeedSensorReport()) {
                if (!sdkInit) {
                    return ""
                }
                // Priority order: cached id, then the SDK loginId if non-empty, then anonymousId.
                // For example, with cacheUserID "" and loginId "", the anonymous id is returned.
                val result = if (cacheUserID.isEmpty()){
                    if (SensorsDataAPI.sharedInstance().loginId.isEmpty()) {
                        SensorsDataAPI.sharedInstance().anonymousId
                    } else {
                        SensorsDataAPI.sharedInstance().loginId
                    }
                } else {
                    cacheUserID
                }

                return result
            } else {
                return ""
            }
        }
        set(value) {
            if (SDKSensorSwitch.isNeedSensorReport()) {
                if (!sdkInit) {
                    return
                }
                 cacheUserID = value
                 SensorsDataAPI.sharedInstance().login(value)
                 OBusStatisticManager.login(value)
            }
        }
    
    /**
     * Clears the cache before logging out, so the getter falls back to the SDK ids.
     */
    override fun cleanUserId() {
        if (SDKSensorSwitch.isNeedSensorReport()) {
            if (!sdkInit) {
                return
            }
            cacheUserID = ""
            SensorsDataAPI.sharedInstance().logout()
            OBusStatisticManager.loginOut()
        }
    }

    /**
     * Passing true turns network sending back on, flushes anything queued, and enables OBus
     * reporting. Passing false only clears the flag, which makes report and reportByOBus return
     * early; it does not turn network requests or OBus reporting off again.
     */
    override fun reportEnable(reportEnable: Boolean) {
        if (SDKSensorSwitch.isNeedSensorReport()) {
            if (!sdkInit) {
                return
            }
            this@SAStatistics.reportEnable = reportEnable
            if (reportEnable) {
                SensorsDataAPI.sharedInstance().enableNetworkRequest(true)
                SensorsDataAPI.sharedInstance().flush()
                OBusStatisticManager.reportEnable(true)
            }
        }
    }

    override fun addOnCompleteListener(listener: OnCompleteListener?) {
        super.addOnCompleteListener(listener)
    }
}
