/*
 * Lets a click through to onNoFastClick only when interval ms have passed since the last one let
 * through; dropped clicks don't restart the wait.
 */
package com.heytap.store.platform.tools.listener

import android.os.SystemClock
import android.view.View

/** Drops clicks that come within [interval] ms of the last one handled. */
abstract class NoFastClickListener @JvmOverloads constructor(private val interval: Long = FAST_CLICK_INTERVAL) :
    View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Zero means no click yet, so the first click always passes.
        if (lastClickTime != 0L && now - lastClickTime < interval) return
        lastClickTime = now
        onNoFastClick(v)
    }

    abstract fun onNoFastClick(v: View)

    companion object {
        const val FAST_CLICK_INTERVAL = 800L
    }
}
