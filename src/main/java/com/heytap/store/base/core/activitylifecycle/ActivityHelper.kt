package com.heytap.store.base.core.activitylifecycle

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.heytap.store.base.core.ativitylifecycle.ActivityCollectionManager
import java.lang.ref.WeakReference

/** The activity the user sees now, for helpers that need one to show a dialog or ask a permission. */
object ActivityHelper {

    private var current: WeakReference<Activity>? = null

    /** Follows [activity]'s lifecycle: it is the current activity while resumed, until destroyed. */
    @JvmStatic
    fun <T> bindLifecycle(activity: T) where T : Activity, T : LifecycleOwner {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> current = WeakReference(activity)
                Lifecycle.Event.ON_DESTROY -> if (current?.get() === activity) current = null
                else -> {}
            }
        })
    }

    /** The resumed bound activity, else the top activity the store tracks, or null. */
    @JvmStatic
    fun currentActivity(): Activity? = current?.get() ?: ActivityCollectionManager.getInstance().topActivity
}
