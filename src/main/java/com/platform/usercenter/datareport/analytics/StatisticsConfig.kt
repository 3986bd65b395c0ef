package com.platform.usercenter.datareport.analytics

import android.content.Context

/**
 * What an analytics channel starts with: the context and whether reports are uploaded.
 */
class StatisticsConfig private constructor(val context: Context, val reportEnable: Boolean) {

    class Builder {
        private var context: Context? = null
        private var reportEnable = false

        fun context(context: Context) = apply { this.context = context }

        fun reportEnable(reportEnable: Boolean) = apply { this.reportEnable = reportEnable }

        fun binder(): StatisticsConfig =
            StatisticsConfig(requireNotNull(context) { "StatisticsConfig needs a context" }, reportEnable)
    }
}
