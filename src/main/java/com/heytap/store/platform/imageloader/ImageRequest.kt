/*
 * Collects placeholder, failure, shape and scale settings through chained setters, each of which
 * returns this same request. The settings become Glide RequestOptions only when a request goes
 * into a view. options picks one placeholder and one error image by priority, then builds the crop
 * transforms. into first applies the scale type to the view, then starts the load, and in the
 * listener form it loads a bitmap and reports the outcome.
 */
package com.heytap.store.platform.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/** One image request built by ImageLoader.load; the options apply when it goes [into] a view. */
class ImageRequest internal constructor(private val model: Any?) {

    /**
     * A resource id of 0 means unset, here and in the other resource fields.
     */
    private var placeholderRes = 0
    private var placeholderDrawable: Drawable? = null
    private var placeholderColorRes = 0
    private var failureRes = 0
    private var failureDrawable: Drawable? = null
    private var circle = false
    private var radius = 0
    /**
     * Holds the radii as top-left, top-right, bottom-right, bottom-left, the order
     * GranularRoundedCorners takes them.
     */
    private var cornerRadii: FloatArray? = null
    private var scaleType: ImageView.ScaleType? = null

    fun placeholder(resId: Int) = apply { placeholderRes = resId }

    fun placeholder(drawable: Drawable?) = apply { placeholderDrawable = drawable }

    /** A placeholder of one colour (a colour resource id; 0 means none). */
    fun placeholderColor(colorRes: Int) = apply { placeholderColorRes = colorRes }

    fun failure(resId: Int) = apply { failureRes = resId }

    fun failure(drawable: Drawable?) = apply { failureDrawable = drawable }

    fun asCircle() = apply { circle = true }

    fun corners(radius: Int) = apply { this.radius = radius }

    fun corners(topLeft: Number, topRight: Number, bottomLeft: Number, bottomRight: Number) = apply {
        // bottomRight goes before bottomLeft to match that order. For example, corners(1, 2, 3, 4)
        // stores [1, 2, 4, 3].
        cornerRadii = floatArrayOf(topLeft.toFloat(), topRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat())
    }

    fun scaleType(scaleType: ImageView.ScaleType?) = apply { this.scaleType = scaleType }

    private fun options(view: ImageView): RequestOptions {
        var options = RequestOptions()
        when {
            // A drawable wins over a resource id, which wins over a colour, so only one
            // placeholder is set.
            placeholderDrawable != null -> options = options.placeholder(placeholderDrawable)
            placeholderRes != 0 -> options = options.placeholder(placeholderRes)
            placeholderColorRes != 0 ->
                options = options.placeholder(ColorDrawable(ContextCompat.getColor(view.context, placeholderColorRes)))
        }
        when {
            failureDrawable != null -> options = options.error(failureDrawable)
            failureRes != 0 -> options = options.error(failureRes)
            else -> if (options.placeholderDrawable != null || options.placeholderId != 0) {
                // When no failure image is set, the chosen placeholder also becomes the error
                // image, so a failed load shows the same picture.
                options = options.error(options.placeholderDrawable ?: ContextCompat.getDrawable(view.context, options.placeholderId))
            }
        }
        val transforms = ArrayList<Transformation<Bitmap>>()
        val radii = cornerRadii
        // asCircle overrides any corner setting, and per-corner radii override a single radius. A
        // radius of 0 or less adds no rounding.
        if (circle) {
            transforms.add(CircleCrop())
        } else if (radii != null) {
            // Glide does not apply the view's own centre crop once a transform is set, so it is
            // added here first and the corners are rounded on the cropped image.
            if (scaleType == ImageView.ScaleType.CENTER_CROP) transforms.add(CenterCrop())
            transforms.add(GranularRoundedCorners(radii[0], radii[1], radii[2], radii[3]))
        } else if (radius > 0) {
            if (scaleType == ImageView.ScaleType.CENTER_CROP) transforms.add(CenterCrop())
            transforms.add(RoundedCorners(radius))
        }
        // A single transform is applied directly. Several are chained in list order, for example
        // CenterCrop then RoundedCorners.
        if (transforms.size == 1) options = options.transform(transforms[0])
        else if (transforms.size > 1) options = options.transform(MultiTransformation(transforms))
        return options
    }

    fun into(view: ImageView) {
        // A null scale type leaves the view's current scale type unchanged.
        scaleType?.let { view.scaleType = it }
        try {
            Glide.with(view).load(model).apply(options(view)).into(view)
        } catch (e: IllegalArgumentException) {
            // The view's activity is already destroyed: nothing to show.
        }
    }

    /** Loads into [view] as a bitmap and tells [listener] how it went. */
    fun into(view: ImageView, listener: RequestListener?) {
        scaleType?.let { view.scaleType = it }
        try {
            Glide.with(view).asBitmap().load(model).apply(options(view))
                .listener(object : com.bumptech.glide.request.RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        listener?.onFailure(e ?: IllegalStateException("load failed"))
                        // Returning false lets Glide still put the error image into the view after
                        // the listener is told. The same holds for the bitmap on success.
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        listener?.onReady(resource)
                        return false
                    }
                })
                .into(view)
        } catch (e: IllegalArgumentException) {
            // A failure to start is reported to the listener in the same way as a failed load.
            listener?.onFailure(e)
        }
    }
}
