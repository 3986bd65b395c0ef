package com.heytap.store.base.core.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

/**
 * A main-thread handler of a page, holding the page weakly: [reference] is null once the activity
 * is gone (the JS bridges check it before posting their messages).
 */
open class WeakActivityHandler(activity: Activity?) : Handler(Looper.getMainLooper()) {

    private val weakActivity = WeakReference(activity)

    val reference: Activity?
        get() = weakActivity.get()
}
