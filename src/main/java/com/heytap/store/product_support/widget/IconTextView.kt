/*
 * Shows a text with a leading icon loaded by Glide: setRichTextWithUrl sets the text at once,
 * drops the old icon and any load still running, then starts a load whose target sizes the
 * drawable to the line height and puts it at the start side. iconTarget holds the last load so the
 * next call can cancel it.
 */
package com.heytap.store.product_support.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** A text with an icon (loaded from a url) in front of it, the icon as high as the text. */
class IconTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var iconTarget: CustomTarget<Drawable>? = null

    fun setRichTextWithUrl(url: String, text: String) {
        this.text = text
        setCompoundDrawablesRelative(null, null, null, null)
        // Clearing first keeps an earlier, slower load from landing after this one.
        iconTarget?.let { Glide.with(this).clear(it) }
        iconTarget = Glide.with(this).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                val height = lineHeight
                // Keeps the aspect ratio: a 40x20 icon with a 30px line height becomes 60x30; with
                // no intrinsic height it is square.
                val width = if (resource.intrinsicHeight > 0) resource.intrinsicWidth * height / resource.intrinsicHeight else height
                resource.setBounds(0, 0, width, height)
                setCompoundDrawablesRelative(resource, null, null, null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                setCompoundDrawablesRelative(null, null, null, null)
            }
        })
    }
}
