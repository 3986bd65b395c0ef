/*
 * Bridges the app's statistics interface to two back ends: the Sensors Analytics SDK and the
 * TrackApi chain reached with OBusStatisticManager's app id. init must run first, because it sets
 * sdkInit, and many other methods return early until it is true; reportEnable then gates the two
 * reporting paths. When called on the main thread, report, reportByOBus, setCommonProperties and
 * setUserProperties move their work to the RxJava computation scheduler through executeNormalTask,
 * and run inline on any other thread. Events and user properties get a data_sequence_id added
 * whenever their converted properties are not null.
 */
package com.heytap.store.base.core.statistics.impl

import android.os.Looper
import android.util.Log

import com.heytap.store.base.core.statistics.api.IStatistics
import com.heytap.store.base.core.statistics.bean.EventData
import com.heytap.store.base.core.statistics.config.IStatisticsConfig
import com.heytap.store.base.core.statistics.config.OStoreStatisticsConfig
import com.heytap.store.base.core.statistics.listener.OnCompleteListener
import com.heytap.store.base.core.statistics.util.StatisticsDataUtil
import com.heytap.store.base.core.statistics.util.TrackUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.thread.AppThreadExecutor
import com.oplus.nearx.track.TrackApi
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.UUID

import org.json.JSONObject

class SensorSDKStatistics : IStatistics {

    private var TAG: String = "SAStatistics"
    /**
     * Set by setUserId and cleared by cleanUserId; while it is non-empty, getUserId returns it
     * instead of asking the Sensors SDK, and loginOut does not clear it.
     */
    var cacheUserID = ""
    /**
     * Copied from the Sensors config in init and changed by reportEnable(); while false, report
     * and reportByOBus log an error and drop the event.
     */
    var reportEnable = false//上报权限
    /**
     * Becomes true only after init has started the Sensors SDK from an OStoreStatisticsConfig that
     * carries a saStatisticsConfig; guarded methods return early, or return "", until then.
     */
    var sdkInit = false

    /**
     * Uses OBusStatisticManager's app id, so this gives the same result as passing that id to the
     * overload below.
     */
    override fun <T : Any?> reportByOBus(eventGroup: String, event: String, data: EventData<T>) {
        reportByOBus(OBusStatisticManager.getMAppId(), eventGroup, event, data)
    }

    override fun <T : Any?> reportByOBus(
            appId: Long,
            eventGroup: String,
            event: String,
            data: EventData<T>
    ) {
        // Checked before reportEnable, so calls made before init are dropped silently, without the
        // error log.
        if (!sdkInit) return
        if (!reportEnable) {
            Log.e(TAG, "report: 请开启上报权限");
            return
        }
        // An appId of 0 falls back to OBusStatisticManager.getMAppId().
        var realAppId = appId;
        if (appId == 0L) {
            realAppId = OBusStatisticManager.getMAppId();
        }
        // On the main thread the conversion and send go to the computation scheduler; on any other
        // thread they run inline in the caller.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executeNormalTask(
                    Runnable {
                        var properties =
                                StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data);
                        if (properties != null) {
                            // The id is a random UUID, an underscore and the current epoch
                            // milliseconds, so the UUID part keeps ids apart even within one
                            // millisecond; null properties get no id but are still passed on.
                            val dataSequenceId = UUID.randomUUID()
                                    .toString() + "_" + System.currentTimeMillis()
                            properties.put("data_sequence_id", dataSequenceId)
                        }
                        TrackApi.r.j(realAppId).O(eventGroup, event, properties)
                    })
        } else {
            // Same steps as the main-thread branch, run synchronously on the calling thread.
            var properties = StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data);
            if (properties != null) {
                val dataSequenceId =
                        UUID.randomUUID().toString() + "_" + System.currentTimeMillis()
                properties.put("data_sequence_id", dataSequenceId)
            }
            TrackApi.r.j(realAppId).O(eventGroup, event, properties);

        }

    }

    /**
     * Wraps the task in a one-item Observable subscribed on Schedulers.computation(), so doOnNext
     * runs it on a computation thread; the emitted empty string is ignored.
     */
    private fun executeNormalTask(task: Runnable) {
        val normalCallback: (String) -> Unit = {
            task.run()
        }
        Observable.just("").doOnNext(normalCallback).subscribeOn(Schedulers.computation()).subscribe()
    }


    override fun addOnCompleteListener(listener: OnCompleteListener?) {
        super.addOnCompleteListener(listener);
    }

    /**
     * Clears the cached id before logging out of both back ends, so a later getUserId falls back
     * to the Sensors login or anonymous id.
     */
    override fun cleanUserId() {
        if (!sdkInit) return
        cacheUserID = ""
        SensorsDataAPI.sharedInstance().logout();
        OBusStatisticManager.loginOut();
    }

    override fun flush() {
        // Nothing is flushed on either back end before init.
        if (!sdkInit) return
        SensorsDataAPI.sharedInstance().flush();
        TrackApi.r.j(OBusStatisticManager.getMAppId()).k();
    }

    /**
     * Not guarded by sdkInit, unlike getUserId; a null anonymous id becomes "".
     */
    override fun getAnonymousId(): String {
        var anonymousId = SensorsDataAPI.sharedInstance().anonymousId;
        return anonymousId ?: ""
    }

    override fun getLoginId(): String {
        var loginId = SensorsDataAPI.sharedInstance().loginId;
        return loginId ?: ""
    }

    /**
     * Resolution order is cacheUserID, then a non-empty Sensors login id, then the anonymous id,
     * then "". Example: with cacheUserID "", login id null and anonymous id "a1", the result is
     * "a1"; after setUserId("u9") it is "u9" without asking the SDK.
     */
    override fun getUserId(): String {
        if (!sdkInit) return ""
        var userId: String = ""
        if (cacheUserID.isEmpty()) {
            //先获取loginId
            val mLoginId: String? = SensorsDataAPI.sharedInstance().loginId
            //没有loginId时取Anonymous id为userId
            if (!mLoginId.isNullOrEmpty()) {
                userId = SensorsDataAPI.sharedInstance().getLoginId()
            } else {
                userId = SensorsDataAPI.sharedInstance().anonymousId ?: ""
            }
        } else {
            userId = cacheUserID
        }
        return userId
    }


    /**
     * Does nothing unless config is an OStoreStatisticsConfig; the Sensors setup runs only when
     * saStatisticsConfig is not null, and the OBus setup separately when oBusStaticsConfig is not
     * null, so either back end can be set up without the other.
     */
    override fun init(config: IStatisticsConfig?) {
        if (config is OStoreStatisticsConfig) {
            val saStatisticsConfig = config.saStatisticsConfig
            saStatisticsConfig?.let {
                reportEnable = saStatisticsConfig.reportEnable
                val saConfigOptions = SAConfigOptions(saStatisticsConfig.serverURL)
                // 开启全埋点属性
                saConfigOptions.setAutoTrackEventType(saStatisticsConfig.autoTrackEventType)
                //Log 控制，调试时开启，日志会包含 SDK 中事件的发送、缓存、入库等信息
                saConfigOptions.enableLog(saStatisticsConfig.debug)
                //启用 H5 打通功能
                saConfigOptions.enableJavaScriptBridge(saStatisticsConfig.enableJavascriptInterface)
                // 数据入库最大缓存事件数目,当缓存数达到该阈值时，SDK 会删除部分数据
                saConfigOptions.setMaxCacheSize(saStatisticsConfig.maxCacheSize)
                // 发送事件时的批量大小
                saConfigOptions.setFlushBulkSize(saStatisticsConfig.flushBulkSize)
                // 设置定时发送构内最大间隔
                saConfigOptions.setFlushInterval(saStatisticsConfig.flushInterval.toInt())
                //控制是否开启 Push 点击事件追踪
                saConfigOptions.enableTrackPush(saStatisticsConfig.enableTrackPush)
                //控制是否开启 Activity 页面浏览时长的自动收集
                saConfigOptions.enableTrackPageLeave(saStatisticsConfig.enablePageLeave)
                //远程配置地址
                saConfigOptions.setRemoteConfigUrl("")
                //初始化神策SDK
                SensorsDataAPI.startWithConfigOptions(saStatisticsConfig.context, saConfigOptions)
                // Set right after startWithConfigOptions returns, so the sharedInstance() calls
                // below and in the guarded methods come after the SDK start.
                sdkInit = true

                // With reporting off from the start, Sensors network requests are turned off;
                // reportEnable(true) later turns them back on and flushes.
                if (!reportEnable) {
                    SensorsDataAPI.sharedInstance().enableNetworkRequest(false)
                }

                // The callback returns true for every event and changes only $AppStart and
                // $AppEnd, giving them the data_sequence_id values held by OBusStatisticManager.
                SensorsDataAPI.sharedInstance().setTrackEventCallBack(object : SensorsDataTrackEventCallBack {
                    override fun onTrackEvent(eventName: String?, eventProperties: JSONObject?): Boolean {
                        // The backslash makes a literal dollar sign in the Kotlin string; equals
                        // on a null eventName is false, so unnamed events pass through untouched.
                        if (eventName.equals("\$AppStart") && eventProperties != null) {
                            eventProperties.put(
                                    "data_sequence_id",
                                    OBusStatisticManager.getSAStartDataSequenceId()
                            )
                        }
                        if (eventName.equals("\$AppEnd") && eventProperties != null) {
                            eventProperties.put(
                                    "data_sequence_id",
                                    OBusStatisticManager.getSAEndDataSequenceId()
                            )
                        }
                        return true
                    }
                })
            }

            config.oBusStaticsConfig?.let {
                val oBusStaticsConfig = it
                OBusStatisticManager.initObus(oBusStaticsConfig)
            }
        }
    }

    /**
     * Wraps the object in an EventData and hands it to setCommonProperties with an empty event
     * name; from the main thread it goes through AppThreadExecutor instead of executeNormalTask,
     * and setCommonProperties repeats the sdkInit and thread checks itself.
     */
    override fun initCommonProperties(jsonObject: JSONObject) {
        val eventdata = EventData<JSONObject>()
        eventdata.setData(jsonObject)
        if (Looper.myLooper() == Looper.getMainLooper()) {

            AppThreadExecutor.getInstance().executeNormalTask {
                setCommonProperties("", eventdata)
            }
        } else {
            setCommonProperties("", eventdata)
        }

    }

    /**
     * Unlike cleanUserId, this neither checks sdkInit nor clears cacheUserID, so getUserId still
     * returns a cached id afterwards.
     */
    override fun loginOut() {
        SensorsDataAPI.sharedInstance().logout();
        OBusStatisticManager.loginOut();
    }

    /**
     * Sends each event to both back ends: to Sensors through track, and to the TrackApi chain for
     * OBusStatisticManager's app id under the fixed group "301116".
     */
    override fun <T : Any?> report(event: String, data: EventData<T>) {
        if (!sdkInit) return
        if (!reportEnable) {
            LogUtils.e(TAG, "report: 请开启上报权限")
            return
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executeNormalTask(object : Runnable {
                override fun run() {
                    val properties : JSONObject?= StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data);
                    if (properties != null) {
                        properties.put(
                            "data_sequence_id",
                            UUID.randomUUID().toString() + "_" + System.currentTimeMillis()
                        )
                    }
                    // A copy built from the string form after data_sequence_id is added, so both
                    // back ends get the same id but not the same JSONObject instance.
                    val jsonObject =
                        JSONObject(properties?.toString() ?: "")
                    SensorsDataAPI.sharedInstance().track(event, properties);
                    val oBusAppId = OBusStatisticManager.getMAppId()

                    TrackApi.r.j(oBusAppId).O("301116", event, jsonObject)
                }
            })
        } else {
            val properties = StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data);
            if (properties != null) {
                val dataSequenceId =
                        UUID.randomUUID().toString() + "_" + System.currentTimeMillis()
                properties.put("data_sequence_id", dataSequenceId)
            }
            val jsonObject = JSONObject(properties?.toString() ?: "")
            SensorsDataAPI.sharedInstance().track(event, properties);
            val oBusAppId = OBusStatisticManager.getMAppId()

            TrackApi.r.j(oBusAppId).O("301116", event, jsonObject);
        }
    }

    /**
     * Passing true re-enables Sensors network requests, flushes Sensors and tells
     * OBusStatisticManager; passing false only updates the flag, which stops later report calls.
     */
    override fun reportEnable(reportEnable: Boolean) {
        if (!sdkInit) return
        this.reportEnable = reportEnable
        if (reportEnable) {
            SensorsDataAPI.sharedInstance().enableNetworkRequest(true)
            SensorsDataAPI.sharedInstance().flush();
            OBusStatisticManager.reportEnable(true);
        }
    }

    /**
     * Not guarded by sdkInit; the same id goes to Sensors identify and to G on the TrackApi chain.
     */
    override fun resetStaticsID(id: String) {
        //重置设置用户ID
        SensorsDataAPI.sharedInstance().identify(id)

        TrackApi.r.j(OBusStatisticManager.getMAppId()).G(id)
    }


    /**
     * Registers the converted properties as Sensors super properties, then calls
     * TrackUtil.mergeJSONObject(properties, obusCommonProperties) and passes obusCommonProperties
     * to H; that step is skipped when either object is null, and event is not read.
     */
    override fun <T : Any?> setCommonProperties(event: String, data: EventData<T>) {
        if (!sdkInit) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 主线程时转到异步处理
            executeNormalTask(object : Runnable {
                override fun run() {
                    val properties =
                            StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data)
                    SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
                    val defaultInstance = TrackApi.r

                    val obusCommonProperties =
                            defaultInstance.j(OBusStatisticManager.getMAppId()).s()
                    if (properties != null && obusCommonProperties != null) {
                        TrackUtil.mergeJSONObject(properties, obusCommonProperties)
                        defaultInstance.j(OBusStatisticManager.getMAppId())
                                .H(obusCommonProperties)
                    }
                }
            })
        } else {
            // Same steps run inline when not on the main thread.
            val properties = StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
            val defaultInstance = TrackApi.r

            val obusCommonProperties = defaultInstance.j(OBusStatisticManager.getMAppId()).s()
            if (properties != null && obusCommonProperties != null) {
                TrackUtil.mergeJSONObject(properties, obusCommonProperties)
                defaultInstance.j(OBusStatisticManager.getMAppId()).H(obusCommonProperties)
            }
        }
    }

    /**
     * Logs in both back ends with oid but leaves cacheUserID alone, so getUserId still prefers an
     * id set earlier by setUserId.
     */
    override fun setLoginId(oid: String) {
        SensorsDataAPI.sharedInstance().login(oid);
        OBusStatisticManager.login(oid);
    }

    /**
     * Caches userId first, so getUserId returns it directly until cleanUserId runs.
     */
    override fun setUserId(userId: String) {
        if (!sdkInit) return
        cacheUserID = userId
        SensorsDataAPI.sharedInstance().login(userId);
        OBusStatisticManager.login(userId);
    }

    /**
     * data_sequence_id is written into the caller's own JSONObject before profileSet, so the
     * caller sees the extra key afterwards.
     */
    override fun setUserProperties(data: JSONObject) {
        if (!sdkInit) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executeNormalTask(object : Runnable {
                override fun run() {
                    val dataSequenceId = UUID.randomUUID().toString() + "_" + System.currentTimeMillis()
                    data.put("data_sequence_id", dataSequenceId)

                    val jsonObject = JSONObject(data.toString())

                    SensorsDataAPI.sharedInstance().profileSet(data)
                }
            })
        } else {
            val dataSequenceId =
                UUID.randomUUID().toString() + "_" + System.currentTimeMillis()
            data.put("data_sequence_id", dataSequenceId)
            val jsonObject = JSONObject(data.toString())
            SensorsDataAPI.sharedInstance().profileSet(data)

        }
    }

    /**
     * No sdkInit check; the web view goes straight to showUpX5WebView with fixed null and flag
     * arguments.
     */
    override fun showUpWebView(webView: Any) {
        SensorsDataAPI.sharedInstance().showUpX5WebView(webView, null, false, true)
    }
}
