package com.heytap.store.business.component.utils

import android.os.SystemClock
import android.view.View

/** Runs [action] on a click, but not for a click within [interval] ms of the last one it ran for. */
fun View.debounceClick(interval: Long = 500L, action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= interval) {
            lastClick = now
            action()
        }
    }
}
