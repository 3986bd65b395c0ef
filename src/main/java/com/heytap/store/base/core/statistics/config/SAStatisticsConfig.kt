/*
 * Holds the start-up settings of an analytics channel, made through Builder, whose values build()
 * copies into read-only properties. Two switches, enableAndroidId and enableOAId, are not builder
 * values: each config starts with both true, and only its own setters change them after it is
 * built.
 */
package com.heytap.store.base.core.statistics.config

import android.content.Context

/**
 * The settings the Sensors analytics channel (SensorSDKStatistics) starts with; built by [Builder].
 * The Android-ID and OAID switches may still be changed on the built config.
 */
class SAStatisticsConfig private constructor(builder: Builder) {
    val context: Context? = builder.context
    val debug: Boolean = builder.debug
    val autoTrackEventType: Int = builder.autoTrackEventType
    val reportEnable: Boolean = builder.reportEnable
    val enableTrackPush: Boolean = builder.enableTrackPush
    val enablePageLeave: Boolean = builder.enablePageLeave
    val serverURL: String = builder.serverURL
    val enableJavascriptInterface: Boolean = builder.enableJavascriptInterface
    /**
     * maxCacheSize, flushBulkSize, flushInterval and enableJavascriptInterface have no Builder
     * setter, so every config carries the Builder's defaults for them.
     */
    val maxCacheSize: Long = builder.maxCacheSize
    val flushBulkSize: Int = builder.flushBulkSize
    val flushInterval: Long = builder.flushInterval
    /**
     * Readable by anyone, but the private setter means outside code changes it only through
     * setEnableAndroidId.
     */
    var enableAndroidId: Boolean = true
        private set
    var enableOAId: Boolean = true
        private set

    fun setEnableAndroidId(enable: Boolean) {
        enableAndroidId = enable
    }

    fun setEnableOAId(enable: Boolean) {
        enableOAId = enable
    }

    class Builder {
        internal var context: Context? = null
        internal var debug = false
        internal var autoTrackEventType = 0
        /**
         * reportEnable and enableJavascriptInterface default to true, unlike the other switches.
         */
        internal var reportEnable = true
        internal var enableTrackPush = false
        internal var enablePageLeave = false
        internal var serverURL = ""
        internal var enableJavascriptInterface = true
        /**
         * The 32L operand keeps the product in Long arithmetic: 32 * 1024 * 1024 = 33,554,432.
         */
        internal var maxCacheSize = 32L * 1024 * 1024
        internal var flushBulkSize = 100
        internal var flushInterval = 15_000L

        fun context(context: Context?) = apply { this.context = context }
        fun debug(debug: Boolean) = apply { this.debug = debug }
        fun autoTrackEventType(type: Int) = apply { autoTrackEventType = type }
        fun reportEnable(enable: Boolean) = apply { reportEnable = enable }
        fun enableTrackPush(enable: Boolean) = apply { enableTrackPush = enable }
        fun setEnablePageLeave(enable: Boolean) = apply { enablePageLeave = enable }
        fun serverURL(url: String) = apply { serverURL = url }
        fun build() = SAStatisticsConfig(this)
    }
}
