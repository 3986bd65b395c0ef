/*
 * Reports the two steps of booking a live stream from its card to sensors statistics. The tap and
 * the successful booking go under separate event names, but both carry the same four properties,
 * so the two events can be matched by room and stream.
 */
package com.heytap.store.business.component.utils

import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean

/** A live card's booking button was tapped. */
fun liveReserveClickReport(liveTitle: String, roomId: String, streamCode: String, reservePlace: String) {
    StatisticsUtil.sensorsStatistics("storeapp_live_reserve_clk", liveReserveBean(liveTitle, roomId, streamCode, reservePlace))
}

/** A live stream was booked from its card. */
fun liveReserveSuccessReport(liveTitle: String, roomId: String, streamCode: String, reservePlace: String) {
    StatisticsUtil.sensorsStatistics("storeapp_live_reserve_success", liveReserveBean(liveTitle, roomId, streamCode, reservePlace))
}

/**
 * Builds the property set for both events; the keys are the names the report receives, so a key
 * changed here changes both events.
 */
private fun liveReserveBean(liveTitle: String, roomId: String, streamCode: String, reservePlace: String) =
    SensorsBean()
        .setValue("live_title", liveTitle)
        .setValue("room_id", roomId)
        .setValue("stream_code", streamCode)
        .setValue("reserve_place", reservePlace)
