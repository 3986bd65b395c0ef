/*
 * Gson target for a statistics event. statisticsCommon passes the tag, event id and map to
 * StatisticsUtil with the app context, and throws if logMap is null.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import androidx.annotation.Keep
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.platform.tools.ContextGetterUtils
import java.util.HashMap

@Keep
class StatisticsEntity {
    var logTag: String? = null
    var eventId: String? = null
    var logMap: HashMap<String, String>? = null
    var upLoadNow = false

    fun statisticsCommon() {
        StatisticsUtil.statistics(ContextGetterUtils.app, logTag, eventId, logMap!!)
    }
}
