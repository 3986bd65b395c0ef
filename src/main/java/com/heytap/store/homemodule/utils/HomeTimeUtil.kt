package com.heytap.store.homemodule.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Date and count-down texts of the home page's live reservation card. */
object HomeTimeUtil {

    private const val SECOND = 1000L

    /** The time left from [nowTime] to [planTime] (ms) as hours, minutes and seconds, two digits each; all "00" once past. */
    @JvmStatic
    fun formatDateWhenCountDown(planTime: Long, nowTime: Long): Triple<String, String, String> {
        val left = ((planTime - nowTime) / SECOND).coerceAtLeast(0)
        return Triple(twoDigits(left / 3600), twoDigits(left % 3600 / 60), twoDigits(left % 60))
    }

    /** When the live starts: "今天 HH:mm" or "明天 HH:mm" seen from [nowTime], else "MM月dd日 HH:mm". */
    @JvmStatic
    fun formatAppointmentDate(planTime: Long, nowTime: Long): String {
        val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(planTime))
        return when (dayOf(planTime) - dayOf(nowTime)) {
            0L -> "今天 $time"
            1L -> "明天 $time"
            else -> SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()).format(Date(planTime))
        }
    }

    private fun twoDigits(value: Long): String = if (value < 10) "0$value" else value.toString()

    /** Days since the epoch of the local calendar day that holds [millis]. */
    private fun dayOf(millis: Long): Long {
        val calendar = Calendar.getInstance().apply { timeInMillis = millis }
        val offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
        return Math.floorDiv(millis + offset, 24 * 60 * 60 * SECOND)
    }
}
