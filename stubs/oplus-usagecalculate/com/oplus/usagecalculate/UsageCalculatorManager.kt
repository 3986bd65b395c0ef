/*
 * Reads the system's usage events from a local midnight up to the given time. A launch is counted
 * when a package comes to the foreground while not already there. Its foreground time runs to its
 * next move to the background, or to the end of the range if none comes, and is split at each
 * clock hour into day, hour and package slots. init must run first: hasPermission and the usage
 * queries read the lateinit context, which throws before it is set.
 */
package com.oplus.usagecalculate

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.os.Process
import android.provider.Settings
import app.usage.model.DateAppUsageInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Stands in for the usage calculator of the device maker's usage-statistics SDK (not served by
 * any registry), over android.app.usage.UsageStatsManager: foreground time and launches per
 * day ("yyyyMMdd"), hour ("0".."23") and package, read from the system's usage events.
 */
class UsageCalculatorManager private constructor() {

    private lateinit var context: Context

    fun init(application: Application) {
        context = application
    }

    /** The usage-access app op is granted to this app. */
    fun hasPermission(): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
            context.packageName) == AppOpsManager.MODE_ALLOWED
    }

    /** Opens the system's usage-access settings, where the user grants the permission. */
    fun jumpToUsageSetting(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode)
    }

    /** Usage of the day of currentTime, from its midnight to currentTime. */
    fun getDateAppUsageToday(currentTime: Long): Map<String, Map<String, Map<String, DateAppUsageInfo>>> {
        return queryUsage(startOfDay(currentTime, 0), currentTime)
    }

    /** Usage of the seven days that end at endTime. */
    fun getDateAppUsageBefore(endTime: Long): Map<String, Map<String, Map<String, DateAppUsageInfo>>> {
        return queryUsage(startOfDay(endTime, -(DAYS - 1)), endTime)
    }

    private class Slot(var count: Int = 0, var millis: Long = 0)

    private fun queryUsage(begin: Long, end: Long): Map<String, Map<String, Map<String, DateAppUsageInfo>>> {
        val slots = LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, Slot>>>()
        val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
        val calendar = Calendar.getInstance()
        fun slot(time: Long, pkg: String): Slot {
            calendar.timeInMillis = time
            val hours = slots.getOrPut(dayFormat.format(calendar.time)) { LinkedHashMap() }
            val pkgs = hours.getOrPut(calendar.get(Calendar.HOUR_OF_DAY).toString()) { LinkedHashMap() }
            return pkgs.getOrPut(pkg) { Slot() }
        }
        fun addForeground(pkg: String, from: Long, to: Long) {
            var time = from
            while (time < to) {
                calendar.timeInMillis = time
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                calendar.add(Calendar.HOUR_OF_DAY, 1)
                val next = minOf(calendar.timeInMillis, to)
                slot(time, pkg).millis += next - time
                time = next
            }
        }

        val manager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val events = manager.queryEvents(begin, end)
        val foregroundSince = HashMap<String, Long>()
        val event = UsageEvents.Event()
        while (events != null && events.getNextEvent(event)) {
            val pkg = event.packageName ?: continue
            when (event.eventType) {
                UsageEvents.Event.MOVE_TO_FOREGROUND -> {
                    if (!foregroundSince.containsKey(pkg)) {
                        foregroundSince[pkg] = event.timeStamp
                        slot(event.timeStamp, pkg).count++
                    }
                }
                UsageEvents.Event.MOVE_TO_BACKGROUND ->
                    foregroundSince.remove(pkg)?.let { addForeground(pkg, it, event.timeStamp) }
            }
        }
        foregroundSince.forEach { (pkg, since) -> addForeground(pkg, since, end) }

        return slots.mapValues { (day, hours) ->
            hours.mapValues { (hour, pkgs) ->
                pkgs.mapValues { (pkg, slot) ->
                    DateAppUsageInfo(pkg, day.toInt(), hour.toInt(), slot.count, slot.millis)
                }
            }
        }
    }

    private fun startOfDay(time: Long, dayOffset: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    companion object {
        private const val DAYS = 7
        private val sInstance by lazy { UsageCalculatorManager() }

        @JvmStatic
        fun getInstance(): UsageCalculatorManager = sInstance
    }
}
