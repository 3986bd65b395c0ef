/*
 * Builds a one-off event by collecting attributes into a JSON object. On commit it records a
 * single TrackBean from an IO task, time-stamped through NtpHelper.
 */
package com.heytap.nearx.track.event

import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.event.dao.ITrack
import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.extension.executeIO
import com.heytap.nearx.track.internal.extension.toStringFormat
import com.heytap.nearx.track.internal.record.TrackBean
import com.heytap.nearx.track.internal.record.TrackRecordManager
import com.heytap.nearx.track.internal.utils.TrackParseUtil
import com.heytap.nearx.visulization_assist.TrackSerializable
import org.json.JSONObject

/**
 * @Description Track Event class
 */
open class TrackEvent<T : ITrack>(
    private val eventType: String,
    private val eventId: String
) : ITrack {

    private val jsonData = JSONObject()

    override fun add(target: TrackSerializable): T {
        TrackParseUtil.convertToJsonByTrackField(target, jsonData)
        return this as T
    }

    override fun add(key: String, value: Any?): T {

        // Null values are skipped, so passing null for a key leaves any earlier value for that key
        // in place.
        value?.let {
            jsonData.put(key, it)
        }
        return this as T
    }

    override fun commit(context: TrackContext) {

        executeIO {

            // The JSON is serialized only inside the time callback, so attributes added after
            // commit but before the callback runs may still appear in the record.
            NtpHelper.getTimeAsync { trackTime ->
                TrackRecordManager.track(
                    context, TrackBean(
                        eventType, eventId, trackTime,
                        jsonData.toStringFormat()
                    )
                )

            }
        }
    }
}
