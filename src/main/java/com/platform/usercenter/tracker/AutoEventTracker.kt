package com.platform.usercenter.tracker

import com.platform.usercenter.tracker.network.NetworkTraceConfig

/**
 * The technical tracer's sink: the injectors hand it logs and events of a business, feature and
 * class. Logs go to the log implementation the host sets, events to its uploader; until they are
 * set, both are dropped.
 */
class AutoEventTracker private constructor() {

    /** Writes one log line; isDebug asks for the persistent (file) log rather than the console. */
    fun interface ILogImpl {
        fun log(message: String, isDebug: Boolean)
    }

    fun interface IUploader {
        fun upload(map: MutableMap<String, String>)
    }

    companion object {
        const val KEY_BIZ = "biz"
        const val KEY_FEATURE = "feature"
        const val KEY_CLASS = "clazz"

        private val INSTANCE = AutoEventTracker()

        @JvmStatic
        fun getInstance(): AutoEventTracker = INSTANCE
    }

    private val networkConfig = NetworkTraceConfig()

    @Volatile
    private var logImpl: ILogImpl? = null

    @Volatile
    private var uploader: IUploader? = null

    fun getNetworkConfig(): NetworkTraceConfig = networkConfig

    fun setLogImpl(logImpl: ILogImpl): AutoEventTracker {
        this.logImpl = logImpl
        return this
    }

    fun setUploader(uploader: IUploader): AutoEventTracker {
        this.uploader = uploader
        return this
    }

    fun insertLog(biz: String, feature: String, clazz: String, content: String, isDebug: Boolean) {
        logImpl?.log("[$biz][$feature][$clazz] $content", isDebug)
    }

    /** The event's own values, then its business, feature and class under their keys. */
    fun insertEvent(biz: String, feature: String, clazz: String, params: Map<String, String>) {
        val upload = uploader ?: return
        val map = HashMap(params)
        map[KEY_BIZ] = biz
        map[KEY_FEATURE] = feature
        map[KEY_CLASS] = clazz
        upload.upload(map)
    }
}
