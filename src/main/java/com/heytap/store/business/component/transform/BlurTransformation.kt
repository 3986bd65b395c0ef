package com.heytap.store.business.component.transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide's transformation that blurs a picture: it is shrunk by [radius] (at least 1) and drawn
 * back at full size with filtering, which smears each detail over about [radius] pixels.
 */
class BlurTransformation(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val factor = radius.coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(
            toTransform,
            (toTransform.width / factor).coerceAtLeast(1),
            (toTransform.height / factor).coerceAtLeast(1),
            true
        )
        return Bitmap.createScaledBitmap(small, outWidth, outHeight, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("BlurTransformation$radius".toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean = other is BlurTransformation && other.radius == radius

    override fun hashCode(): Int = "BlurTransformation".hashCode() * 31 + radius
}
