/*
 * Opens a url through DeeplinkHelper, doing nothing when the context is null or the url is null or
 * empty; the bundle is passed along.
 */
package com.heytap.store.business.ccp

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper

object RouterUtil {

    fun navigation(context: Context?, url: String?, bundle: Bundle? = null) {
        if (null == context || TextUtils.isEmpty(url)) {
            return
        }
        DeeplinkHelper.navigation(context, url, bundle = bundle)
    }
}
