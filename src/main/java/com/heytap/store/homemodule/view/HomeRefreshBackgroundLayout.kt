package com.heytap.store.homemodule.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.heytap.store.business.component.utils.parseColorSafely
import com.heytap.store.homemodule.utils.getTopBarBgHeightPx
import com.heytap.store.platform.imageloader.ImageLoader

/**
 * The recommend tab's top background, behind the top bar and the list: a colour (the parallax
 * banner's) with a picture layer over it (the theme's refresh background), as high as the top bar's
 * background or the banner. It moves with the list
 * and the refresh header through its translationY.
 */
class HomeRefreshBackgroundLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Makes the layout as high as the top bar's background (with or without the tabs) plus [extraHeight]. */
    fun adjustRefreshBgLayout(extraHeight: Int, isTabVisible: Boolean) {
        val params = layoutParams ?: LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        params.height = getTopBarBgHeightPx(context, isTabVisible) + extraHeight
        layoutParams = params
    }

    /** Spans [height] px (the parallax banner's), or the top bar's background where that is higher. */
    fun resetRefreshBgLayout(isTabVisible: Boolean, height: Int) {
        adjustRefreshBgLayout(maxOf(0, height - getTopBarBgHeightPx(context, isTabVisible)), isTabVisible)
    }

    /**
     * Shows [url]'s picture; without one the picture layer is cleared, or, with [updateBgImageOnly],
     * filled with [backgroundColor]. Unless [updateBgImageOnly], [backgroundColor] also becomes the
     * layout's colour.
     */
    fun updateDisplay(url: String?, backgroundColor: Int, updateBgImageOnly: Boolean) {
        when {
            !url.isNullOrBlank() -> ImageLoader.load(url).into(imageView)
            updateBgImageOnly -> imageView.setImageDrawable(ColorDrawable(backgroundColor))
            else -> imageView.setImageDrawable(null)
        }
        if (!updateBgImageOnly) setBackgroundColor(backgroundColor)
    }

    /** The same with a colour string (an unreadable one is transparent). */
    fun updateDisplay(url: String?, backgroundColor: String?, updateBgImageOnly: Boolean) =
        updateDisplay(url, backgroundColor.parseColorSafely(0), updateBgImageOnly)

    /** Clears the picture layer (the layout's colour stays). */
    fun clearDisplay() {
        imageView.setImageDrawable(null)
    }
}
