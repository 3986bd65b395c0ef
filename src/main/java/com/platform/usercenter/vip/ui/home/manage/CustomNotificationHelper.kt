/*
 * Keeps push-notification state in the McSpHelper store and offers checks on it: the first-open
 * time, the time the push permission dialog was last shown, a flag for system-bar versus dialog
 * display, and a cached message stored as JSON. The checks take stored values as arguments, so a
 * caller reads with a getter such as getShowPushDialogTime, passes the result to isShowDialog, and
 * writes the new time back with the matching setter. Times are epoch milliseconds from
 * System.currentTimeMillis.
 */
package com.platform.usercenter.vip.ui.home.manage

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.heytap.usercenter.accountsdk.utils.GsonUtil
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.util.McSpHelper
import com.platform.usercenter.vip.data.vo.UcVipHomeEaCustomMessageVo

import java.util.Calendar
import java.util.Date

object CustomNotificationHelper {

    private const val IS_FIRST_OPEN_APP_TIME = "is_first_open_app_time"
    private const val PUSH_NOTIFICATION_TIME_INTERVAL = "push_notification_time_interval"
    private const val SHOW_NOTIFICATION_FIRST = "show_system_notification"
    private const val PUSH_NOTIFICATION_DATA = "push_notification_data"

    /**
     * 判断是否显示弹窗
     */
    fun isShowDialog(days: Int, showPushDialogTime: Long): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // This is true only when strictly more than the given number of days has passed. With days
        // 7 the limit is 604,800,000 ms, so a stored time of 0, the getter's default, makes it
        // true at once.
        return (currentTimeMillis - showPushDialogTime) > (days * 24 * 60 * 60 * 1000L)
    }

    /**
     * 判断是否是首次安装app打开，判断依据为，从未保存今日打开的日期：
     * 如果已经是他次打开了，则不同天打开则立即获取，同天打开则本次不刷新
     *
     */
    fun isFirstOpenApp(firstOpenAppTime: Long): Boolean {
        // 0 is the default that getFirstOpenAppTime returns when nothing was saved.
        if (0L == firstOpenAppTime) {
            McLogUtil.d("NotificationHelper", "是否是首次显示  time= $firstOpenAppTime")
            return true
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Otherwise the check is by calendar day, so a time saved at 23:59 and a launch at 00:01
        // count as different days.
        return !isSameDay(Date(firstOpenAppTime), Date(currentTimeMillis))
    }

    /**
     * 从本地缓存获取需要推送的信息
     */
    fun getPushNotificationDataCache(context: Context): UcVipHomeEaCustomMessageVo? {
        val str = McSpHelper.getStore(context).getString(PUSH_NOTIFICATION_DATA, "")
        // Unparsable JSON is logged and turned into null, so callers see null on a parse failure.
        return try {
            GsonUtil.fromJson(str, UcVipHomeEaCustomMessageVo::class.java)
        } catch (ex: Exception) {
            McLogUtil.d("NotificationHelper", "getPushNotificationDataCache fromJson error")
            null
        }
    }

    /**
     * 是否开通通知栏
     *
     */
    fun isOpenNotifications(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * 将需要推送的信息存到本地
     */
    fun setPushNotificationDataCache(context: Context, dto: UcVipHomeEaCustomMessageVo?) {
        if (null == dto) {
            // Null writes an empty string instead of removing the key.
            McSpHelper.getStore(context).putString(PUSH_NOTIFICATION_DATA, "")
        } else {
            McSpHelper.getStore(context).putString(PUSH_NOTIFICATION_DATA, GsonUtil.toJson(dto))
        }
    }

    /**
     * 存储首次打开app的时间
     */
    fun setFirstOpenAppTime(context: Context, time: Long) {
        McSpHelper.getStore(context).putLong(IS_FIRST_OPEN_APP_TIME, time)
    }

    /**
     * 上次展示推送授权弹窗的时间
     */
    fun setShowPushDialogTime(context: Context, time: Long) {
        McSpHelper.getStore(context).putLong(PUSH_NOTIFICATION_TIME_INTERVAL, time)
    }

    /**
     * 是否显示通知栏push（否：业务数据转为弹窗显示；是：业务数据转为系统栏显示）
     * 埋点需要使用
     */
    fun showSystemNotification(context: Context, isShow: Boolean) {
        McSpHelper.getStore(context).putBoolean(SHOW_NOTIFICATION_FIRST, isShow)
    }

    fun getFirstOpenAppTime(context: Context): Long {
        return McSpHelper.getStore(context).getLong(IS_FIRST_OPEN_APP_TIME, 0L)
    }

    fun getShowPushDialogTime(context: Context): Long {
        return McSpHelper.getStore(context).getLong(PUSH_NOTIFICATION_TIME_INTERVAL, 0L)
    }

    fun getSystemNotification(context: Context): Boolean {
        return McSpHelper.getStore(context).getBoolean(SHOW_NOTIFICATION_FIRST, false)
    }

    /**
     * Both dates are split in the device's default time zone and compared on year, month and day
     * of month, ignoring the time of day.
     */
    private fun isSameDay(date1: Date, date2: Date): Boolean {
        val cal1 = Calendar.getInstance()
        cal1.time = date1
        val cal2 = Calendar.getInstance()
        cal2.time = date2
        val year1 = cal1[Calendar.YEAR]
        val month1 = cal1[Calendar.MONTH]
        val day1 = cal1[Calendar.DAY_OF_MONTH]
        val year2 = cal2[Calendar.YEAR]
        val month2 = cal2[Calendar.MONTH]
        val day2 = cal2[Calendar.DAY_OF_MONTH]
        return year1 == year2 && month1 == month2 && day1 == day2
    }
}
