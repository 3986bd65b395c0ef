/*
 * Turns a flat JSON object into an analytics Bundle. Strings, ints and doubles are copied under
 * their own keys. An array of objects becomes a Parcelable array of Bundles, each built the same
 * way one level down. Other value types are logged and dropped. Any parse or cast error discards
 * everything and returns an empty Bundle.
 */
package com.heytap.store.base.core.analytics

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import com.heytap.store.platform.tools.LogUtils
import org.json.JSONArray
import org.json.JSONObject

object AnalyticsUtil {

    /**
     * 输入的json应该遵循下面的格式
     *
     * {
     *   "eventKey" : "value1",
     *   "eventKey2": "value2",
     *   "eventKey3": 3,
     *   "eventKey4": 4.0,
     *   "eventKey5": [
     *     {
     *       "itemKey1" : "itemValue1",
     *       "itemKey2" : "itemValue2"
     *     },
     *     {
     *       "itemKey3" : "itemValue3",
     *       "itemKey4" : "itemValue4"
     *     }
     *   ]
     * }
     */
    fun bundleFromJson(jsonStr: String): Bundle {
        if (TextUtils.isEmpty(jsonStr)) {
            LogUtils.e("jsonStr is empty, return Bundle()")
            return Bundle()
        }
        val bundle = Bundle()
        try {
            val jsonObject = JSONObject(jsonStr)
            val keys: Iterator<String> = jsonObject.keys()
            while (keys.hasNext()) {
                val eventKey = keys.next()
                // org.json stores whole numbers that fit in 32 bits as Int and larger ones as
                // Long. A Long, Boolean, JSON null or nested object therefore falls to the final
                // else and is left out.
                val value = jsonObject[eventKey]
                if (value is String) {
                    bundle.putString(eventKey, value as String?)
                } else if (value is Int) {
                    bundle.putInt(eventKey, (value as Int?)!!)
                } else if (value is Double) {
                    bundle.putDouble(eventKey, (value as Double?)!!)
                } else if (value is JSONArray) {
                    LogUtils.d("JSONArray, key： $eventKey")
                    val eventValue = value
                    val bundleList: MutableList<Parcelable> = ArrayList()
                    for (i in 0 until eventValue.length()) {
                        val eventValueItem = Bundle()
                        val item = eventValue[i]
                        // Each array element must be a JSON object. Any other element throws here,
                        // and the catch below returns an empty Bundle, losing every key already
                        // copied.
                        val itemObject = item as JSONObject
                        val itemKeys: Iterator<String> = itemObject.keys()
                        while (itemKeys.hasNext()) {
                            val itemKey = itemKeys.next()
                            val itemValue = itemObject[itemKey]
                            if (itemValue is String) {
                                eventValueItem.putString(itemKey, itemValue as String?)
                            } else if (itemValue is Int) {
                                eventValueItem.putInt(itemKey, (itemValue as Int?)!!)
                            } else if (itemValue is Double) {
                                eventValueItem.putDouble(itemKey, (itemValue as Double?)!!)
                            } else {
                                LogUtils.e("Value for itemKey $itemKey not one of [String, Integer, Double]")
                            }
                        }
                        bundleList += eventValueItem
                    }
                    // Example: {"a":"x","b":3,"c":[{"k":1.5}]} gives a="x" as a String, b=3 as an
                    // Int and c as an array of one Bundle holding k=1.5 as a Double.
                    bundle.putParcelableArray(
                        eventKey, bundleList.toTypedArray()
                    )
                } else {
                    LogUtils.e("Value for eventKey $eventKey not one of [String, Integer, Double, JSONArray]")
                }
            }
        } catch (e: Exception) {
            LogUtils.e("json resolve error：$jsonStr")
            e.printStackTrace()
            return Bundle()
        }
        return bundle
    }

}
