package com.heytap.store.base.core.statistics.bean

import com.google.gson.JsonObject

/** One event of the store's own statistics report: its type, the common and the event's values. */
class OppoStoreBuriedReportBean {
    var eventType: String? = null
    var commonValues: JsonObject? = null
    var specialValues: JsonObject? = null
}
