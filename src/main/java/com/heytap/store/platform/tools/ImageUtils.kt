package com.heytap.store.platform.tools

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import java.io.ByteArrayOutputStream

object ImageUtils {

    /** Draws [view] into a new bitmap of its size; null when it has no size yet. */
    @JvmStatic
    fun getBitmapFromView(view: View?): Bitmap? {
        if (view == null || view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    @JvmStatic
    fun base64ToBitmap(base64: String?): Bitmap? = runCatching {
        val bytes = Base64.decode(base64!!.substringAfter("base64,"), Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }.getOrNull()

    /** Re-encodes [bitmap] as JPEG, lowering the quality until it fits in [maxKb] KB. */
    @JvmStatic
    fun compressImage(bitmap: Bitmap?, maxKb: Int): Bitmap? {
        if (bitmap == null) return null
        val out = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset()
            quality -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        }
        val bytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    @JvmStatic
    fun recycleBitmap(vararg bitmaps: Bitmap?) {
        bitmaps.forEach { if (it != null && !it.isRecycled) it.recycle() }
    }

    /**
     * [bitmap] as JPEG bytes, the quality lowered until they fit in [maxByteSize] (or the quality
     * reaches 10); [recycle] recycles the bitmap afterwards.
     */
    @JvmStatic
    fun compressByQuality(bitmap: Bitmap, maxByteSize: Long, recycle: Boolean): ByteArray? {
        val out = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        while (out.size() > maxByteSize && quality > 10) {
            out.reset()
            quality -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        }
        if (recycle && !bitmap.isRecycled) bitmap.recycle()
        return out.toByteArray()
    }
}
