/*
 * Produces a card picture by centre-cropping to the target size and rounding its corners. When
 * borderWidth is positive it then draws a rounded stroke on the same bitmap. The disk-cache key,
 * equals and hashCode are all built from radius, borderColor and borderWidth. That lets Glide
 * cache cards with different borders separately and reuse results for equal ones.
 */
package com.heytap.store.business.component.widget.imageCard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.heytap.store.business.component.utils.parseColorSafely
import java.security.MessageDigest

/**
 * A picture card's background: the picture cropped to the view, its corners rounded by [radius] px
 * and edged by a [borderWidth] px line in [borderColor] (an unreadable colour draws no edge).
 */
class GlideRoundTransform(
    private val radius: Int,
    private val borderColor: String,
    private val borderWidth: Int
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Cropping comes first, so the radius applies to the bitmap at its final size.
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        val rounded = TransformationUtils.roundedCorners(pool, cropped, radius)
        if (borderWidth > 0) {
            // A stroke is centred on its path, so insetting by half its width keeps the whole line
            // inside the bitmap. For example, width 4 gives a rect from 2 to width − 2.
            val half = borderWidth / 2f
            val rect = RectF(half, half, rounded.width - half, rounded.height - half)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = borderWidth.toFloat()
                color = borderColor.parseColorSafely(Color.TRANSPARENT)
            }
            // The border is drawn straight onto the rounded bitmap, which is the one returned.
            Canvas(rounded).drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        }
        return rounded
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Every field that changes the output is in the key, so a new radius or border gives a new
        // cached entry.
        messageDigest.update("$ID-$radius-$borderColor-$borderWidth".toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean =
        other is GlideRoundTransform && other.radius == radius && other.borderColor == borderColor && other.borderWidth == borderWidth

    /**
     * This uses the same string as the cache key, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = "$ID-$radius-$borderColor-$borderWidth".hashCode()

    private companion object {
        const val ID = "com.heytap.store.business.component.widget.imageCard.GlideRoundTransform"
    }
}
