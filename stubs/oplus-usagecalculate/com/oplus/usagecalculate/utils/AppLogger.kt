package com.oplus.usagecalculate.utils

import android.util.Log

/**
 * Stands in for the log helper of the device maker's usage-statistics SDK (not served by any
 * registry): writes to the platform log.
 */
object AppLogger {

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
