package com.heytap.store.business.util.dplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.heytap.store.platform.tools.LogUtils

/**
 * Starts the store's outside pages. Only the members the built callers use are here.
 */
object ActivityStartUtil {
    private const val TAG = "ActivityStartUtil"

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
}
