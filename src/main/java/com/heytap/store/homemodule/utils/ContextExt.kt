package com.heytap.store.homemodule.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.StringRes
import com.heytap.store.platform.tools.ContextGetterUtils

/** The store's application context. */
fun getStoreContext(): Context = ContextGetterUtils.getApp()

/** The store's string [resId]. */
fun getStoreStringResource(@StringRes resId: Int): String = getStoreContext().getString(resId)

/** The Activity [context] stands for, unwrapping ContextWrappers; null when there is none. */
fun scanForActivity(context: Context?): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> scanForActivity(context.baseContext)
    else -> null
}
