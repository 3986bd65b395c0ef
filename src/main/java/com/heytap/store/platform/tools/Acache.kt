package com.heytap.store.platform.tools

import java.io.File

/**
 * A small on-disk key-value cache: one text file per key in the app's cache folder.
 */
object Acache {

    private const val DIR_NAME = "Acache"

    private fun file(key: String): File =
        File(File(ContextGetterUtils.getApp().cacheDir, DIR_NAME), key)

    /** The value cached under [key], or null when there is none. */
    fun get(key: String): String? {
        val file = file(key)
        return try {
            if (file.isFile) file.readText() else null
        } catch (e: Exception) {
            null
        }
    }
}
