/*
 * Splits a millisecond duration into whole days plus the leftover hours, minutes and seconds, each
 * truncated. For example, 90,061,500 ms gives 1 day, 1 h, 1 min and 1 s, and the last 500 ms are
 * dropped.
 */
package com.platform.usercenter.vip.ui.widget

import java.util.concurrent.TimeUnit

internal class DataTimeWrapper(val time: Long) {
    val days: Long
    val hours: Long
    val minutes: Long
    val seconds: Long

    init {
        days = TimeUnit.MILLISECONDS.toDays(time)
        // Each unit is taken from what remains after the larger units are subtracted, so hours
        // stays under 24 and minutes stays under 60.
        hours = TimeUnit.MILLISECONDS.toHours(time - TimeUnit.DAYS.toMillis(days))
        minutes = TimeUnit.MILLISECONDS.toMinutes(
            (time - TimeUnit.DAYS.toMillis(days)) - TimeUnit.HOURS.toMillis(hours)
        )
        seconds = TimeUnit.MILLISECONDS.toSeconds(
            ((time - TimeUnit.DAYS.toMillis(days))
                - TimeUnit.HOURS.toMillis(hours)) - TimeUnit.MINUTES.toMillis(minutes)
        )
    }
}
