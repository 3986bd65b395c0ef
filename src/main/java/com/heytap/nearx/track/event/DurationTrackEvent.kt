/*
 * Measures the time between start() and endCommit() using the monotonic elapsedRealtime clock. The
 * result is stored under the $duration key alongside any added attributes. One TrackBean, stamped
 * with NTP time, is then recorded from an IO task.
 */
package com.heytap.nearx.track.event

import android.os.SystemClock
import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.event.dao.IDurationTrack
import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.extension.executeIO
import com.heytap.nearx.track.internal.extension.toStringFormat
import com.heytap.nearx.track.internal.record.TrackBean
import com.heytap.nearx.track.internal.record.TrackRecordManager
import com.heytap.nearx.track.internal.utils.TrackParseUtil
import com.heytap.nearx.visulization_assist.TrackSerializable
import org.json.JSONObject

/**
 * @Description Duration event.
 */
open class DurationTrackEvent<T : IDurationTrack>(
    private val eventType: String,
    private val eventId: String
) : IDurationTrack {
    companion object {
        const val DURATION = "\$duration"
    }

    /**
     * Stays null until start() is called; calling start() again restarts the interval.
     */
    private var startTime: Long? = null

    private val jsonData = JSONObject()

    override fun add(target: TrackSerializable): T {
        TrackParseUtil.convertToJsonByTrackField(target, jsonData)
        return this as T
    }

    override fun add(key: String, value: Any?): T {
        jsonData.put(key, value)
        return this as T
    }

    private fun getDuration(): Long {

        // Without a prior start() the duration is 0. For example, start at 1000 ms and endCommit
        // at 4500 ms gives 3500.
        val duration = startTime?.let {
            SystemClock.elapsedRealtime() - it
        } ?: 0L

        return duration
    }

    override fun endCommit(context: TrackContext) {
        var sourceString: String
        synchronized(jsonData) {
            // The JSON is turned into a string under the lock before the async hop, so attributes
            // added after endCommit do not appear in the recorded payload.
            sourceString = jsonData.put(DURATION, getDuration()).toStringFormat()
        }

        executeIO {

            NtpHelper.getTimeAsync {
                TrackRecordManager.track(
                    context, TrackBean(
                        eventType,
                        eventId, it, sourceString
                    )
                )

            }
        }
    }

    override fun start(): T {
        startTime = SystemClock.elapsedRealtime()
        return this as T
    }
}
