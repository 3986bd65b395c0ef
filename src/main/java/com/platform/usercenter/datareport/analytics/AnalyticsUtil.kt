/*
 * Converts a JSON object string into an Android Bundle for Firebase event parameters. String,
 * integer and double values are copied directly, and arrays of objects become arrays of nested
 * Bundles. Unsupported values are logged and left out, so they do not fail the whole conversion.
 */
package com.platform.usercenter.datareport.analytics

import android.os.Bundle
import android.text.TextUtils
import com.platform.usercenter.mctools.log.McLogUtil
import org.json.JSONArray
import org.json.JSONObject

object AnalyticsUtil {

    fun bundleFromJson(jsonStr: String): Bundle {
        if (TextUtils.isEmpty(jsonStr)) {
            McLogUtil.e("jsonStr is empty, return Bundle()")
            return Bundle()
        }
        val bundle = Bundle()
        try {
            var json = JSONObject(jsonStr)
            json.keys().forEach{
                var value = json[it]
                // For {"a":"x","n":3,"p":1.5} the Bundle gets a string, an int and a double.
                // org.json gives Long for whole numbers beyond Int range and Boolean for true or
                // false, so those values fall to the else branch and are dropped.
                when {
                    value is String -> {
                        bundle.putString(it, value)
                    }
                    value is Int ->{
                        bundle.putInt(it, value)
                    }
                    value is Double -> {
                        bundle.putDouble(it, value)
                    }
                    value is JSONArray -> {
                        McLogUtil.d("JSONArray, key： $it")
                        val bundleList = arrayListOf<Bundle>()
                        val jsonArray = value
                        val length = jsonArray.length()
                        // Each element must be a JSONObject. For [{"id":"a"},{"id":"b"}] the key
                        // holds an array of two Bundles, and an empty JSON array stores an empty
                        // array.
                        for (i in 0..length - 1) {
                            val bundle2 = Bundle()
                            val jsonObject = jsonArray[i] as JSONObject
                            jsonObject.keys().forEach {
                                // Inside array items only String, Int and Double are kept; any
                                // other value is logged and that item key is skipped.
                                when (val itemValue = jsonObject[it]) {
                                    is String -> bundle2.putString(it, itemValue)
                                    is Int -> bundle2.putInt(it, itemValue)
                                    is Double -> bundle2.putDouble(it, itemValue)
                                    else -> McLogUtil.e("Value for itemKey $it not one of [String, Integer, Double]")
                                }
                            }
                            bundleList.add(bundle2)
                        }
                        bundle.putParcelableArray(it, bundleList.toTypedArray())
                    }
                    else -> {
                        McLogUtil.e("Value for eventKey $it not one of [String, Integer, Double, JSONArray]")
                    }
                }

            }
        } catch (e: Exception) {
            // Any exception, including a non-object array element, throws away the keys already
            // added and returns a fresh empty Bundle.
            McLogUtil.e("json resolve error："+jsonStr)
            e.printStackTrace()
            return Bundle()
        }

        return bundle
    }

}
