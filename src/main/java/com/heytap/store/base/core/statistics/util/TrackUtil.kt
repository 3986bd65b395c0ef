package com.heytap.store.base.core.statistics.util

import android.content.Context
import com.oplus.nearx.track.TrackApi
import org.json.JSONObject

/** Helpers of the OBus tracking channel. */
object TrackUtil {

    /** Copies every key of [from] into [into] (overwriting keys of the same name). */
    @JvmStatic
    fun mergeJSONObject(from: JSONObject, into: JSONObject) {
        val keys = from.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            into.put(key, from.opt(key))
        }
    }

    /** Sets [userId] as the login id of the tracker of [appId]. */
    @JvmStatic
    fun login(context: Context, appId: Long, userId: String) {
        TrackApi.r.j(appId).G(userId)
    }
}
