/*
 * Opens a deeplink URL through DeeplinkHelper, but only when the given context is an Activity.
 */
package com.heytap.store.product_support.util

import android.app.Activity
import android.content.Context
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.base.core.util.deeplink.navigationcallback.NavigationCallback

/**
 * Any other context is silently ignored and the callback is never invoked.
 */
fun navigation(
        url: String,
        context: Context,
        callback: NavigationCallback? = null) {
    (context as? Activity)?.let { DeeplinkHelper.navigation(it, url, navigationCallback = callback) }
}
