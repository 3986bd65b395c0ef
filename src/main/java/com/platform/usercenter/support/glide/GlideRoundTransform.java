/*
 * Rounds chosen corners of a bitmap for Glide: the image is first center-cropped to the requested
 * size, then redrawn through a shader as a rounded rectangle, and each corner whose flag is false
 * is painted back as a square. The radius and the four flags are the only state. They feed the
 * disk cache key, equals and hashCode together, so two instances with the same settings share
 * cached results.
 */
package com.platform.usercenter.support.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;
import java.util.Objects;

public class GlideRoundTransform extends BitmapTransformation {

    private static final int DEFAULT_RADIUS = 12;

    /**
     * Stored as a float taken from the int constructor argument; it is both the arc radius and the
     * side of each square drawn over an unrounded corner.
     */
    private float radius;
    private boolean mTopLeft;
    private boolean mTopRight;
    private boolean mBottomLeft;
    private boolean mBottomRight;

    public GlideRoundTransform() {
        // Default shape: radius 12 on the two top corners, bottom corners left square.
        this(DEFAULT_RADIUS, true, true, false, false);
    }

    public GlideRoundTransform(int radius, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.radius = radius;
        this.mTopLeft = topLeft;
        this.mTopRight = topRight;
        this.mBottomLeft = bottomLeft;
        this.mBottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, bitmap);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // Reuses a pooled bitmap of the same size when one is available, otherwise allocates one;
        // ARGB_8888 keeps the transparent area outside the arcs.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader maps source pixels one-to-one onto the canvas, so corner squares drawn
        // later with this paint copy the original pixels rather than a flat colour.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rect = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (!this.mTopLeft) {
            RectF clipTopLeft = new RectF(0, 0, this.radius, this.radius);
            canvas.drawRect(clipTopLeft, paint);
        }

        if (!this.mTopRight) {
            RectF clipTopRight = new RectF(source.getWidth() - this.radius, 0, source.getWidth(), this.radius);
            canvas.drawRect(clipTopRight, paint);
        }

        if (!this.mBottomLeft) {
            RectF clipBottomLeft = new RectF(0, source.getHeight() - this.radius, this.radius,
                    source.getHeight());
            canvas.drawRect(clipBottomLeft, paint);
        }

        if (!this.mBottomRight) {
            // Example: on a 100x80 bitmap with radius 12, a square bottom-right corner repaints
            // RectF(88, 68, 100, 80) over the arc's transparent cut-out.
            RectF clipBottomRight = new RectF(source.getWidth() - this.radius, source.getHeight() - this.radius,
                    source.getWidth(), source.getHeight());
            canvas.drawRect(clipBottomRight, paint);
        }

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // For radius 12 with the default flags the key text is "12.0-true-true-false-false", since
        // the float radius prints with a decimal.
        messageDigest.update((radius + "-" + mTopLeft + "-" + mTopRight + "-" + mBottomLeft + "-" + mBottomRight)
                .getBytes());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GlideRoundTransform that = (GlideRoundTransform) o;
        // Compares the same five fields that hashCode hashes, so transforms that are equal also
        // hash alike.
        return Float.compare(that.radius, radius) == 0 && mTopLeft == that.mTopLeft && mTopRight == that.mTopRight
                && mBottomLeft == that.mBottomLeft && mBottomRight == that.mBottomRight;
    }

    @Override
    public int hashCode() {
        return Objects.hash(radius, mTopLeft, mTopRight, mBottomLeft, mBottomRight);
    }
}
