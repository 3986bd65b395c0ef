/*
 * Holds the start-up settings of a tracking channel as read-only values that can only be made
 * through Builder. Each builder setter stores one value and returns the builder for chaining.
 * build() copies the builder's current values into a new config, so changing the builder
 * afterwards leaves configs already built untouched.
 */
package com.heytap.store.base.core.statistics.config

import android.content.Context

/** The settings the OBus tracking channel (OBusStatisticManager.initObus) starts with. */
class OBusStaticsConfig private constructor(builder: Builder) {
    /**
     * Nullable: a config built without setContext carries no context.
     */
    val context: Context? = builder.context
    val reportEnable: Boolean = builder.reportEnable
    val appId: Long = builder.appId
    val appKey: String = builder.appKey
    val appSecret: String = builder.appSecret
    val enableAuto: Boolean = builder.enableAuto
    val enableLog: Boolean = builder.enableLog
    val enableAutoLog: Boolean = builder.enableAutoLog
    val isSupportJellyBean: Boolean = builder.supportJellyBean
    val region: String = builder.region

    /**
     * Unset values default to a null context, false switches, app id 0 and empty strings; build()
     * does not check that any of them was set.
     */
    class Builder {
        internal var context: Context? = null
        internal var reportEnable = false
        internal var appId = 0L
        internal var appKey = ""
        internal var appSecret = ""
        internal var enableAuto = false
        internal var enableLog = false
        internal var enableAutoLog = false
        internal var supportJellyBean = false
        internal var region = ""

        fun setContext(context: Context?) = apply { this.context = context }
        fun setReportEnable(enable: Boolean) = apply { reportEnable = enable }
        fun setAppId(appId: Long) = apply { this.appId = appId }
        fun setAppKey(appKey: String) = apply { this.appKey = appKey }
        fun setAppSecret(appSecret: String) = apply { this.appSecret = appSecret }
        fun enableAuto(enable: Boolean) = apply { enableAuto = enable }
        fun enableLog(enable: Boolean) = apply { enableLog = enable }
        fun enableAutoLog(enable: Boolean) = apply { enableAutoLog = enable }
        fun isSupportJellyBean(support: Boolean) = apply { supportJellyBean = support }
        fun setRegion(region: String) = apply { this.region = region }
        fun build() = OBusStaticsConfig(this)
    }
}
