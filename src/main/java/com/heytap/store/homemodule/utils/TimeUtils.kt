package com.heytap.store.homemodule.utils

import java.util.Locale

/** Time texts of the home page's count-downs. */
object TimeUtils {

    private const val SECONDS_OF_DAY = 24 * 60 * 60

    /** The part of [seconds] below a whole day as "HH:mm:ss" (the days are shown apart); "" when nothing is left. */
    @JvmStatic
    fun getHHmmssTime(seconds: Int): String {
        if (seconds <= 0) return ""
        val rest = seconds % SECONDS_OF_DAY
        return String.format(Locale.US, "%02d:%02d:%02d", rest / 3600, rest % 3600 / 60, rest % 60)
    }
}
