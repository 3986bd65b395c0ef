package com.heytap.nearx.track.internal.record

import com.heytap.nearx.track.internal.cloudctrl.EventLevel
import com.heytap.nearx.track.internal.common.content.SessionIdHelper
import java.util.UUID

/**
 * 埋点实体
 */
data class TrackBean(
    val eventType: String,
    val eventId: String,
    val eventTime: Long,
    val eventInfo: String,
    val eventCount: Long = 1L,
    val sessionId: String = SessionIdHelper.getSessionId(),
    var eventLevel: EventLevel = EventLevel.CORE_DATA,
    val sequenceId: String = UUID.randomUUID().toString()
)
