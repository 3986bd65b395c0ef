/*
 * Throws when called on the main looper's thread, keeping blocking work off it.
 */
package com.oplus.usagecalculate.utils

import android.os.Looper

fun assertWorkerThread() {
    if (Looper.getMainLooper() == Looper.myLooper()) {
        throw IllegalThreadStateException("you should use this api at worker thread")
    }
}
