/*
 * Extracts the trackId field from a JSON string. It returns an empty string for empty input,
 * invalid JSON or a missing field, and parse errors are logged.
 */
package com.platform.usercenter.vip.utils

import android.text.TextUtils

import com.platform.usercenter.mctools.log.McLogUtil

import org.json.JSONObject

class TrackIdUtil {

    companion object {
        fun getTrackId(linkInfo: String?): String {
            if (TextUtils.isEmpty(linkInfo)) {
                return ""
            }
            var trackId = ""
            try {
                val jsonObject = JSONObject(linkInfo!!)
                trackId = jsonObject.optString("trackId")
            } catch (e: Exception) {
                McLogUtil.e(e)
            }
            return trackId
        }
    }
}
