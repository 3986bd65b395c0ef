package com.heytap.store.base.core.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object BitmapUtils {

    /**
     * Decodes a page's Base64 picture, with or without a "data:image/...;base64," prefix.
     * Returns null when the text is not Base64 or not a picture.
     */
    fun stringToBitmap(base64: String?): Bitmap? {
        if (base64.isNullOrEmpty()) {
            return null
        }
        return try {
            val bytes = Base64.decode(base64.substringAfter(","), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
