/*
 * Decides whether the screen counts as a pad's: it does unless OStoreScreenAdapterUtil reports a
 * small screen. The application context is used when no context is given, and landscape pad
 * additionally requires landscape orientation.
 */
package com.heytap.store.business.component.utils

import android.content.Context
import android.content.res.Configuration

import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.platform.tools.ContextGetterUtils

fun isPad(isIncludeFoldWindow:Boolean = true): Boolean {
     // The flag is not read; the application context is always checked.
     return isPad(ContextGetterUtils.getApp())
}

fun isPad(context: Context?): Boolean {

   // A null context falls back to the application context, and if that is null too the result is
   // false.
   return (context ?: ContextGetterUtils.getApp())?.let { !OStoreScreenAdapterUtil.isSmallScreen(it) } ?: false
}
fun isPadLandScape()= run {
    // Orientation is read from the application's resources, not from a particular activity.
    val configuration = ContextGetterUtils.getApp().resources.configuration
    isPad() && (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
}

/** The receiver form: whether this context's screen counts as a pad's. */
@JvmName("isPadContext")
fun Context.isPad(): Boolean = isPad(this)
