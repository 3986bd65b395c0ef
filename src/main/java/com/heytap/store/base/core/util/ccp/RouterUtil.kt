package com.heytap.store.base.core.util.ccp

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper

object RouterUtil {

    fun navigation(context: Context?, url: String?, bundle: Bundle? = null) {
        // A null context or an empty url does nothing.
        if (context != null && !TextUtils.isEmpty(url)) {
            DeeplinkHelper.navigation(context, url, bundle = bundle)
        }
    }

}
