/*
 * Holds a single Activity action; registering replaces the previous one, and action() does nothing
 * until one is registered.
 */
package com.heytap.store.base.core.sdk

import android.app.Activity

object SDKBaseInitAction {

    private var mBaseInitAction: ((Activity) -> Unit)? = null

    fun action(activity: Activity) {
        mBaseInitAction?.invoke(activity)
    }

    fun registerInitAction(action: (Activity) -> Unit) {
        mBaseInitAction = action
    }
}
