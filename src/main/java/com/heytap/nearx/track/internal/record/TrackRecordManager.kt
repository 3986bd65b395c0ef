/*
 * Records tracking events into a per-module local database and starts uploads afterwards. The two
 * static track overloads hand a list to the private track, which passes it first through the
 * blacklist filter and then through the event rule filter, each answering through a
 * TimeoutObserver callback. It then loads the module config, converts each bean to a meta bean for
 * its event level, and inserts the whole list. After the insert, the main process decides between
 * a full upload and a realtime-only upload, while any other process forwards the count and
 * realtime flag to the data provider through invokeDataProvider.
 */
package com.heytap.nearx.track.internal.record

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.internal.cloudctrl.EventLevel
import com.heytap.nearx.track.internal.common.OverdueDataHelper
import com.heytap.nearx.track.internal.common.TimeoutObserver
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.extension.logger
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.storage.TrackDbManager
import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean
import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.TrackCoreAllNetBean
import com.heytap.nearx.track.internal.storage.data.TrackCoreWifiBean
import com.heytap.nearx.track.internal.storage.data.TrackNotCoreBean
import com.heytap.nearx.track.internal.storage.data.TrackRealTimeBean
import com.heytap.nearx.track.internal.storage.db.TrackProviderKey
import com.heytap.nearx.track.internal.upload.TrackUploadManager
import com.heytap.nearx.track.internal.utils.NetworkUtil
import com.heytap.nearx.track.internal.utils.PhoneMsgUtil
import com.heytap.nearx.track.internal.utils.ProcessUtil

/**
 * 事件Record, 数据持久化到本地数据库
 */
class TrackRecordManager private constructor() {

    companion object {

        const val TAG = "TrackRecordManager"
        /**
         * The single instance is created lazily on the first track call, and Kotlin's default lazy
         * initialisation is synchronized.
         */
        private val instance: TrackRecordManager by lazy { TrackRecordManager() }

        /**
         * A single bean is wrapped in a one-element list so both overloads share the same
         * filtering and insert path.
         */
        fun track(trackContext: TrackContext, trackBean: TrackBean) {
            instance.track(trackContext, listOf(trackBean))
        }

        fun track(trackContext: TrackContext, trackBeanList: List<TrackBean>) {
            instance.track(trackContext, trackBeanList)
        }
    }

    /**
     * The resolver is taken from the application when the manager is constructed, and here it is
     * used only by invokeDataProvider.
     */
    private val contentResolver: ContentResolver =
        GlobalConfigHelper.getApplication().contentResolver

    /**
     * 将埋点实体对象转换成相对应的事件级别的数据库数据实体
     *
     * @param trackBean 埋点实体对象
     * @param moduleConfig 模块配置信息
     * @return 转化后的数据库数据实体
     */
    fun convertToTrackMetaBean(
        trackBean: TrackBean,
        moduleConfig: ModuleConfig?,
        eventLevel: EventLevel
    ): ITrackMetaBean {
        // This when is an expression over EventLevel, so it must cover every constant, and each
        // level gets its own bean class; for example, SUB_CORE_DATA becomes a TrackCoreWifiBean.
        val metaData = when (eventLevel) {
            EventLevel.REALTIME_DATA -> TrackRealTimeBean()
            EventLevel.CORE_DATA -> TrackCoreAllNetBean()
            EventLevel.SUB_CORE_DATA -> TrackCoreWifiBean()
            EventLevel.NO_CORE_DATA -> TrackNotCoreBean()
        }
        //映射
        with(metaData) {
            //赋值
            eventType = trackBean.eventType
            eventId = trackBean.eventId
            eventTime = trackBean.eventTime
            eventCount = trackBean.eventCount
            // The app version and network type are read at conversion time, not at the bean's
            // eventTime.
            appVersion = PhoneMsgUtil.getVersionCode().toString()
            access = NetworkUtil.getNetworkType(GlobalConfigHelper.getApplication())
            sequenceId = trackBean.sequenceId
            // Every freshly converted bean starts with an upload try count of zero.
            uploadTryCount = 0L
            //add session ID
            sessionId = trackBean.sessionId
            eventInfo = trackBean.eventInfo
            // With a null module config, the extension field becomes an empty string.
            eventExtField = moduleConfig?.eventProperty ?: ""
        }
        return metaData
    }


    private fun track(context: TrackContext, trackBeanList: List<TrackBean>) {
        val moduleId = context.moduleId
        // A null or empty result from either filter ends processing for the batch without
        // inserting anything.
        context.blackEventRuleService.filterEvent(object :
            TimeoutObserver<List<TrackBean>>(trackBeanList) {
            override fun call(data: List<TrackBean>?) {
                if (data.isNullOrEmpty()) return
        context.eventRuleService.filterEvent(object :
            TimeoutObserver<List<TrackBean>>(data) {
            override fun call(result: List<TrackBean>?) {
                if (result.isNullOrEmpty()) return

                // This flag is set inside the map below and read later in the insert callback,
                // which captures the same variable.
                var isContainRealtime = false

                context.getConfig {
                    try {
                        // Here `it` is the ModuleConfig? that getConfig passes in, and it goes to
                        // every conversion in this batch.
                        val trackData = result.map { bean ->
                            val metaBean =
                                convertToTrackMetaBean(
                                    bean,
                                    it,
                                    bean.eventLevel
                                )
                            if (metaBean is TrackRealTimeBean) {
                                isContainRealtime = true
                            }
                            metaBean
                        }
                        printLogForAnalysis("moduleId=[$moduleId], trackData=[$trackData], size=[${trackData.size}]", "TrackRecord")

                        TrackDbManager.getInstance()
                            .getModuleTrackDbIO(moduleId)
                            .insertTrackMetaBeanList(trackData) { trackTotal ->
                                if (ProcessUtil.isMainProcess()) {
                                    // isNeedUpload is checked first: when it is true, overdue data
                                    // is cleared before the upload starts, and the realtime-only
                                    // upload is skipped even if the batch holds realtime beans.
                                    if (context.isNeedUpload(trackTotal)) {
                                        OverdueDataHelper.clearOverdueData()
                                        context.startUpload()
                                    } else if (isContainRealtime) {
                                        printLogForAnalysis("moduleId=[$moduleId], realTimeData, upload soon", "RealTimeDataReceiver")
                                        TrackUploadManager.uploadModuleRealtime(listOf(moduleId))
                                    }

                                } else {
                                    // In a non-main process the decision is left to the provider,
                                    // e.g. module 5 updates "<dataProviderURI>/5/startUpload" with
                                    // TrackNum and isContainRealtime.
                                    invokeDataProvider(moduleId.toString(), "startUpload", ContentValues().apply {
                                        put("TrackNum", trackTotal)
                                        put("isContainRealtime", isContainRealtime)
                                    })
                                }
                            }
                    } catch (exception: Exception) {
                        // Exceptions thrown directly inside this block, such as those from
                        // conversion, are only logged, and the batch is not retried.
                        logger.e(TAG, exception.toString())
                    }
                }
            }
        })
            }
        })
    }

    /**
     * 根据URI更新数据
     */
    fun invokeDataProvider(moduleId: String, method: String, values: ContentValues) {
        // The selection and its arguments are null, because the module ID and method name travel
        // in the URI path.
        contentResolver.update(
            Uri.parse("${TrackProviderKey.dataProviderURI}/$moduleId/$method"),
            values,
            null,
            null
        )
    }
}
