/*
 * init builds a statistics config from the context with reporting switched on and passes it to the
 * shared Firebase reporter. The other methods send events, bundles, JSON-derived bundles or user
 * properties to that same reporter, which they fetch each time through get().
 */
package com.heytap.store.base.core.analytics

import android.content.Context
import android.os.Bundle
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.track.EventData
import com.heytap.store.platform.track.StatisticsConfig
import com.heytap.store.platform.trackoverseas.FireBaseStatistics

/**
 *@description: 用户行为统计帮助类
 */
object AnalyticsHelper {

    fun init(context: Context) {
        val config = StatisticsConfig.Builder()
            .context(context)
            .reportEnable(true)
            .binder()
        FireBaseStatistics.get().init(config)
    }

    fun onEvent(event: String, map: Map<String, String>? = null) {
        LogUtils.d("onEvent: $event param: $map")
        // A null map yields no event data, so the else branch still reports the event, with an
        // empty EventData, instead of skipping it.
        val eventData: EventData<Map<String, String>>? = map?.let { EventData<Map<String, String>>().apply { data = map } }
        if (eventData != null) {
            FireBaseStatistics.get().report(event, eventData);
        } else {
            FireBaseStatistics.get().report(event, EventData())
        }
    }

    fun setUserProperty(key: String, value: String) {
        FireBaseStatistics.get().setUserProperties(
            key,
            EventData<String>().apply { dataString = value })
    }

    fun onEvent(event: String, bundle: Bundle) {
        FireBaseStatistics.get().report(event, bundle)
    }

    fun logFirebaseEventFromJson(event: String, jsonParams: String) {
        // Empty or malformed JSON comes back as an empty Bundle, so the event is still reported,
        // just without parameters.
        val eventData = AnalyticsUtil.bundleFromJson(jsonParams)
        FireBaseStatistics.get().report(event, EventData<Bundle>().apply { data = eventData })
    }

}
