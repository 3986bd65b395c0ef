package com.heytap.store.business.component.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The live cards' start texts: the planned start, and the countdown during its last half hour. */
object LiveTimeUtil {

    /** The planned start as "MM-dd HH:mm" (the current year's) or "yyyy-MM-dd HH:mm". */
    fun formatAppointmentDate(liveStartTime: Long, liveServiceTime: Long): String {
        val sameYear = SimpleDateFormat("yyyy", Locale.getDefault()).let {
            it.format(Date(liveStartTime)) == it.format(Date(liveServiceTime))
        }
        val pattern = if (sameYear) "MM-dd HH:mm" else "yyyy-MM-dd HH:mm"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(liveStartTime))
    }

    /** The time left until the start as "mm:ss" (null once it has started). */
    fun formatAppointmentDateWhenCountDown(liveStartTime: Long, liveServiceTime: Long): String? {
        val left = (liveStartTime - liveServiceTime) / 1000
        if (left <= 0) return null
        return String.format(Locale.US, "%02d:%02d", left / 60, left % 60)
    }

    /** An hour of the day as two digits ("09"). */
    fun formatHour(hour: Int): String = String.format(Locale.US, "%02d", hour)

    /** A minute as two digits ("05"). */
    fun formatMinute(minute: Int): String = String.format(Locale.US, "%02d", minute)
}
