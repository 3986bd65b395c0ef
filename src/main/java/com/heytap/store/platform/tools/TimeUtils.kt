package com.heytap.store.platform.tools

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeUtils {

    private const val DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss"

    /** Now as "yyyyMMddHHmmssSSS", e.g. for file names. */
    @JvmStatic
    val nowString: String
        get() = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(System.currentTimeMillis())

    @JvmStatic
    fun getSafeDateFormat(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())

    @JvmStatic
    fun millis2String(millis: Long, format: SimpleDateFormat): String = format.format(millis)

    @JvmStatic
    fun getCustormFormatTime(millis: Long, format: SimpleDateFormat): String = format.format(millis)

    /** "yyyy-MM-dd HH:mm:ss" of [millis]. */
    @JvmStatic
    fun getDetailTime(millis: Long?): String = getSafeDateFormat(DEFAULT_PATTERN).format(millis ?: 0L)

    /** "HH:mm" of [millis]. */
    @JvmStatic
    fun getHMTime(millis: Long): String = getSafeDateFormat("HH:mm").format(millis)

    /** Millis of a "yyyy-MM-dd HH:mm:ss" text; 0 when it does not parse. */
    @JvmStatic
    fun getStringToMills(time: String?): Long =
        runCatching { getSafeDateFormat(DEFAULT_PATTERN).parse(time ?: "")?.time }.getOrNull() ?: 0L

    /** A duration in ms as "mm:ss" ("H:mm:ss" from an hour up). */
    @JvmStatic
    fun getTimeMs(millis: Long): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
    }

    private fun dayStart(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** Whether [time] falls on the same calendar day as [now]. */
    @JvmStatic
    fun isHappenToday(time: Long, now: Long): Boolean = dayStart(time) == dayStart(now)

    /** Calendar days from [from] to [to] (negative when [to] is earlier). */
    @JvmStatic
    fun compareData(from: Long, to: Long): Int =
        Math.round((dayStart(to) - dayStart(from)).toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
}
