package com.heytap.store.business.util.dplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.heytap.store.platform.tools.LogUtils

/**
 * Starts the store's outside pages. Only the members the built callers use are here.
 */
object ActivityStartUtil {
    private const val TAG = "ActivityStartUtil"

    /** Opens a store link (a deep link or an H5 url) from a page. */
    interface DeeplinkHandler {
        fun navigation(context: Context, url: String, bundle: Bundle?)
    }

    private var deeplinkHandler: DeeplinkHandler? = null

    @JvmStatic
    fun setDeeplinkHandler(handler: DeeplinkHandler?) {
        deeplinkHandler = handler
    }

    /**
     * Sets up the link commands of the store's modules. The modules of this app register their
     * pages in the router tables, so there are no commands to add.
     */
    @JvmStatic
    fun initLinkCommand() {
    }

    /**
     * Opens the url in another app (the device's browser) through ACTION_VIEW. Without a browser
     * the url is not opened and the failure is logged.
     */
    @JvmStatic
    fun startOtherWebBrowserByActionView(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            LogUtils.e(TAG, "no activity opens $url: $e")
        }
    }

    /** Opens the system's location settings (a page found location services off). */
    @JvmStatic
    fun startServiceNetActivity(activity: Activity?) {
        activity ?: return
        try {
            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        } catch (e: Exception) {
            LogUtils.e(TAG, "no location settings: $e")
        }
    }
}
