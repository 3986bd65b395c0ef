package com.heytap.store.platform.barcode.util

import android.graphics.BitmapFactory
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.io.File

/** Reads codes out of pictures. */
object CodeUtils {
    /** The longest side a picture is scaled down to before it is read. */
    private const val MAX_SIDE = 1024

    /** The text of the code in the picture at [path]; throws NotFoundException when there is none. */
    fun parseCode(path: String?): String {
        val file = File(path ?: throw NotFoundException.getNotFoundInstance())
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        file.inputStream().use { BitmapFactory.decodeStream(it, null, options) }
        options.inSampleSize = maxOf(1, maxOf(options.outWidth, options.outHeight) / MAX_SIDE)
        options.inJustDecodeBounds = false
        val bitmap = file.inputStream().use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw NotFoundException.getNotFoundInstance()
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        return MultiFormatReader().decode(image, mapOf(DecodeHintType.TRY_HARDER to true)).text
    }
}
