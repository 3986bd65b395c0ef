package com.heytap.store.business.personal.sdk.util

import android.os.SystemClock

/** Tells a tap that comes too soon after the last one (a double tap) from a new one. */
object DoubleUtils {
    private const val MIN_INTERVAL_MS = 500L
    private var lastClickTime = -MIN_INTERVAL_MS

    @JvmStatic
    fun isFastDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClickTime < MIN_INTERVAL_MS
        if (!fast) lastClickTime = now
        return fast
    }
}
