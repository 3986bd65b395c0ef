package com.platform.usercenter.datareport.analytics

import android.os.Bundle
import android.util.Log

/**
 * Log tag for this file; being private, no other file can use it.
 */
private const val TAG = "StatisticsDataUtil"

object StatisticsDataUtil {

    /**
     * The event's data as analytics parameters: a Bundle as it is, a map's entries by value type
     * (other values as text, null values left out), anything else as an empty Bundle.
     */
    fun <T> handleStatisticsEventDataToBundle(data: EventData<T>): Bundle {
        val value = data.data
        if (value is Bundle) {
            return value
        }
        val bundle = Bundle()
        if (value is Map<*, *>) {
            value.forEach { (key, item) ->
                val name = key?.toString() ?: return@forEach
                when (item) {
                    null -> Log.d(TAG, "null value dropped: $name")
                    is String -> bundle.putString(name, item)
                    is Int -> bundle.putInt(name, item)
                    is Long -> bundle.putLong(name, item)
                    is Double -> bundle.putDouble(name, item)
                    is Float -> bundle.putFloat(name, item)
                    is Boolean -> bundle.putBoolean(name, item)
                    else -> bundle.putString(name, item.toString())
                }
            }
        }
        return bundle
    }
}
