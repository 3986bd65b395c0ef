package com.heytap.store.deeplink

import android.content.Context
import android.os.Bundle
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.business.util.dplink.ActivityStartUtil

/** Opens the store's links for ActivityStartUtil through the store's deep-link interpreter. */
class DeeplinkHandlerImpl : ActivityStartUtil.DeeplinkHandler {
    override fun navigation(context: Context, url: String, bundle: Bundle?) {
        DeeplinkHelper.navigation(context, url, bundle = bundle)
    }
}
