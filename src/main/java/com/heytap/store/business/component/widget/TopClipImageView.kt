package com.heytap.store.business.component.widget

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that, when [needTopClip] and its scale type is MATRIX, fills its box with the
 * picture scaled to cover it, centred across and kept at the top: what does not fit is cut at the
 * bottom (and evenly at the sides).
 */
class TopClipImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var needTopClip: Boolean = false
        set(value) {
            field = value
            requestLayout()
        }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        val drawable = drawable
        if (needTopClip && scaleType == ScaleType.MATRIX && drawable != null &&
            drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0
        ) {
            val viewWidth = (r - l - paddingLeft - paddingRight).toFloat()
            val viewHeight = (b - t - paddingTop - paddingBottom).toFloat()
            val scale = maxOf(viewWidth / drawable.intrinsicWidth, viewHeight / drawable.intrinsicHeight)
            imageMatrix = Matrix().apply {
                setScale(scale, scale)
                postTranslate((viewWidth - drawable.intrinsicWidth * scale) / 2f, 0f)
            }
        }
        return changed
    }
}
