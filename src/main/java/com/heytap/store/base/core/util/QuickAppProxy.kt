package com.heytap.store.base.core.util

import android.content.Intent
import android.net.Uri
import com.heytap.store.platform.tools.ContextGetterUtils

/** Whether quick programs (hap:// links) can be opened on this device. */
class QuickAppProxy private constructor() {

    /** True when some installed app handles hap:// links (the instant platform). */
    val isInstantPlatformInstalled: Boolean
        get() = Intent(Intent.ACTION_VIEW, Uri.parse("${TransformUtils.QUICK_PROGRAM_SCHEME}://app"))
            .resolveActivity(ContextGetterUtils.app.packageManager) != null

    companion object {
        private val instance = QuickAppProxy()

        @JvmStatic
        fun getInstance(): QuickAppProxy = instance
    }
}
