/*
 * Shows one image from a string source, choosing between an animation view and a plain ImageView.
 * Every constructor stacks both children at full size, and setImageResource makes at most one of
 * them visible, so the hidden one never covers the other.
 */
package com.heytap.store.homemodule.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.heytap.store.base.widget.view.LoadImageView
import com.heytap.store.platform.imageloader.ImageLoader

class LeftImageView  : FrameLayout {
    private val lotieImageView: LoadImageView = LoadImageView(context)

    private val imageView: ImageView = ImageView(context)

    constructor(context: Context): super(context) {
        addView(lotieImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    constructor(context: Context, attributeSet: AttributeSet?):  super(context, attributeSet)  {
        addView(lotieImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int):  super(context, attributeSet, defStyle) {
        addView(lotieImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun setImageResource(uri: String?) {
        // A null or empty source hides both children, leaving the frame blank.
        if (uri.isNullOrEmpty()) {
            lotieImageView.visibility = GONE
            imageView.visibility = GONE
            return
        }
        // This is a substring match anywhere in the string, so "anim.json" goes to the animation
        // view, and so would a source with ".json" only in its query part; anything else is loaded
        // as a static image.
        if (uri.contains(".json")) {
            lotieImageView.loadUrl(uri).autoPlay().intoTarget()
            lotieImageView.visibility = VISIBLE
            imageView.visibility = GONE
        } else {
            // Static images are center-cropped to fill the full-size ImageView.
            ImageLoader.load(uri)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .into(imageView)
            lotieImageView.visibility = GONE
            imageView.visibility = VISIBLE
        }
    }
}
