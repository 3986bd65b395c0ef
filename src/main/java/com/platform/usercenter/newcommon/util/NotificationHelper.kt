package com.platform.usercenter.newcommon.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * The app's notifications all go through one channel, [CHANNEL_ID] (the push builders fall back to
 * it when a message names none).
 */
object NotificationHelper {
    const val CHANNEL_ID = "usercenter"

    /** The notification manager, with the app's channel in place. */
    @JvmStatic
    fun get(context: Context): NotificationManager {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            val name = context.applicationInfo.loadLabel(context.packageManager)
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        return manager
    }

    /** Makes sure the one channel exists before anything is posted. */
    @JvmStatic
    fun unifyChannel(context: Context) {
        get(context)
    }

    @JvmStatic
    fun notify(context: Context, id: Int, notification: Notification) {
        get(context).notify(id, notification)
    }
}
