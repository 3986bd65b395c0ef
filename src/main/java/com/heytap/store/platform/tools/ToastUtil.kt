/*
 * Shows toasts from any thread: each overload ends in the six-argument show, which fills a null
 * context with ContextGetterUtils.getApp(), builds the toast inside a Runnable and runs it at once
 * on the main thread or posts it to MainLooper's handler.
 */
package com.heytap.store.platform.tools

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.heytap.store.platform.tools.thread.MainLooper

/**
 * Shows toasts on the main thread; calls from other threads are posted to it.
 */
object ToastUtil {

    @JvmStatic
    fun show(context: Context?, msg: String?) = show(context, msg, Toast.LENGTH_SHORT)

    @JvmStatic
    fun show(msg: String?) = show(null as Context?, msg)

    @JvmStatic
    fun show(resId: Int) = show(null as Context?, resId)

    @JvmStatic
    fun show(context: Context?, resId: Int) {
        val ctx = context ?: ContextGetterUtils.getApp()
        // The string is looked up on the calling thread, before any hop to the main thread.
        show(ctx, ctx.getString(resId), Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun show(msg: String?, duration: Int) = show(null, msg, duration)

    /** Shows at [gravity] with the given offsets; a gravity of 0 keeps the default place. */
    @JvmStatic
    fun show(msg: String?, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) =
        show(null, msg, duration, gravity, xOffset, yOffset)

    @JvmStatic
    @JvmOverloads
    fun show(context: Context?, msg: String?, duration: Int, gravity: Int = 0, xOffset: Int = 0, yOffset: Int = 0) {
        // A null or empty message shows nothing.
        if (msg.isNullOrEmpty()) return
        // Only the application context goes into the Runnable, never the passed activity.
        val ctx = (context ?: ContextGetterUtils.getApp()).applicationContext
        val action = Runnable {
            // Any duration but LENGTH_LONG, such as 5000, is shown as LENGTH_SHORT.
            val toast = Toast.makeText(ctx, msg, if (duration == Toast.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            if (gravity != 0) toast.setGravity(gravity, xOffset, yOffset)
            toast.show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else MainLooper.getMainHandler().post(action)
    }

    /** Shows only while the activity is alive. */
    @JvmStatic
    fun showToastSafely(activity: Activity?, msg: String?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        // Gravity.NO_GRAVITY is 0, so the toast keeps its default place.
        show(activity, msg, Toast.LENGTH_SHORT, Gravity.NO_GRAVITY)
    }
}
