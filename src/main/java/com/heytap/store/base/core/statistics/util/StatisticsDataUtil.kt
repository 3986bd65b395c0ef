/*
 * Converts an event's data into a JSONObject by choosing a route from the data's runtime type. A
 * Bundle is then built from that JSONObject one key at a time. A conversion failure gives null for
 * the JSON form and an empty Bundle for the Bundle form.
 */
package com.heytap.store.base.core.statistics.util

import android.os.Bundle
import com.heytap.store.base.core.statistics.bean.EventData
import com.heytap.store.platform.tools.GsonUtils
import org.json.JSONObject

/** Turns an event's data, whatever form it was given in, into a JSONObject or a Bundle. */
object StatisticsDataUtil {

    @JvmStatic
    fun <T> handleStatisticsEventDataToJSONObject(eventData: EventData<T>?): JSONObject? {
        if (eventData == null) return null
        return try {
            // Bundle values go through JSONObject.wrap, so nested collections become JSON. Any
            // type not listed is serialized with Gson and parsed back; for example, a bean with a
            // field a=1 becomes {"a":1}.
            when (val data = eventData.data) {
                is JSONObject -> data
                is Bundle -> JSONObject().apply { data.keySet().forEach { put(it, JSONObject.wrap(data.get(it))) } }
                is Map<*, *> -> JSONObject(data)
                is String -> JSONObject(data)
                // With no data, this falls back to dataString; a null or empty string yields null.
                null -> eventData.dataString?.takeIf { it.isNotEmpty() }?.let { JSONObject(it) }
                else -> JSONObject(GsonUtils.toJson(data))
            }
        } catch (e: Exception) {
            // Any exception, such as a String that is not JSON text, gives null instead of
            // propagating.
            null
        }
    }

    @JvmStatic
    fun <T> handleStatisticsEventDataToBundle(eventData: EventData<T>?): Bundle {
        (eventData?.data as? Bundle)?.let { return it }
        // Bundle data is returned as the same instance. Other data starts from an empty Bundle,
        // which is also the result when the JSON conversion gives null.
        val bundle = Bundle()
        val json = handleStatisticsEventDataToJSONObject(eventData) ?: return bundle
        // Parsed numbers arrive as Int, Long or Double. So {"a":1,"b":2.5,"c":{"d":1}} yields
        // putInt a=1, putDouble b=2.5 and putString c={"d":1}, while JSON nulls are left out.
        json.keys().forEach { key ->
            when (val value = json.opt(key)) {
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                null, JSONObject.NULL -> Unit
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }
}
