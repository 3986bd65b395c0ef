@file:JvmName("TasksKt")

package com.heytap.store.platform.tools

import com.heytap.store.platform.tools.thread.MainLooper

/** Runs [action] on the main thread after [delayMillis]. */
fun postDelayed(delayMillis: Long, action: () -> Unit) {
    MainLooper.getMainHandler().postDelayed({ action() }, delayMillis)
}

/** Runs [action] on the main thread: at once when already there, else posted. */
fun runOnUiThread(action: () -> Unit) {
    MainLooper.runOnUiThread { action() }
}
