/*
 * Parses a JSON array string into DeviceInfo records, one per element, reading four string fields
 * from each object by key. Any parse error is logged and stops the loop, and the items collected
 * so far are still returned.
 */
package com.oplus.nearx.track.internal.remoteconfig

import androidx.annotation.Keep

import com.oplus.nearx.track.internal.utils.LogContext

import org.json.JSONArray
import org.json.JSONObject

@Keep
internal data class DeviceInfo(
    val imei: String,
    val duid: String,
    val ouid: String,
    val customClientId: String
) {
    companion object {
        fun fromJsonArray(jsonStr: String): List<DeviceInfo> {
            val result = mutableListOf<DeviceInfo>()
            try {
                val jsonArray = JSONArray(jsonStr)
                for (index in 0 until jsonArray.length()) {
                    val jsonObj: JSONObject = jsonArray.getJSONObject(index)
                    // optString does not throw on a missing key, so an element lacking some fields
                    // still produces a record.
                    val imei = jsonObj.optString("imei")
                    val duid = jsonObj.optString("duid")
                    val ouid = jsonObj.optString("ouid")
                    val customClientId = jsonObj.optString("customClientId")
                    result.add(DeviceInfo(imei, duid, ouid, customClientId))
                }
            } catch (e: Throwable) {
                LogContext.getLogger().d("TrackExt", e.toString())
            }

            return result
        }
    }
}
