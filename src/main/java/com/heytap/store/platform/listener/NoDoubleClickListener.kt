/*
 * Click listener that forwards a click to onNoDoubleClick only if over 600 ms have passed since
 * the last accepted click.
 */
package com.heytap.store.platform.listener

import android.os.SystemClock
import android.view.View

/**
 * 防止重复点击：两次点击间隔需超过 MIN_CLICK_DELAY_TIME 毫秒
 */
abstract class NoDoubleClickListener : View.OnClickListener {
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        val currentTime = SystemClock.uptimeMillis()
        // The comparison is strict, so a click exactly 600 ms after the last accepted one is
        // dropped.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            // Only accepted clicks update the timestamp, so rapid taps do not keep extending the
            // blocked window.
            lastClickTime = currentTime
            onNoDoubleClick(v)
        }
    }

    abstract fun onNoDoubleClick(v: View)

    companion object {
        private const val MIN_CLICK_DELAY_TIME = 600
    }
}
