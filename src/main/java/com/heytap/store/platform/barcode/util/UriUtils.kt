package com.heytap.store.platform.barcode.util

import android.content.Context
import android.content.Intent
import com.heytap.store.platform.tools.FileUtils

/** The picture an album pick answered with. */
object UriUtils {
    /** The file path of the picked picture, or null without one. */
    fun getImagePath(context: Context?, intent: Intent): String? {
        val uri = intent.data ?: return null
        return context?.let { FileUtils.getRealPathFromURI(uri, it) }
    }
}
