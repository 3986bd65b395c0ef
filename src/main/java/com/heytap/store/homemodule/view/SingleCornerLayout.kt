/*
 * Clips its children to a rectangle with only the chosen corners rounded. setSingleCorner stores a
 * radius and a corner bitmask, then redraws, and each dispatchDraw rebuilds the path from them.
 * The mask starts at 0, so no corner is rounded until setSingleCorner is called.
 */
package com.heytap.store.homemodule.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

class SingleCornerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val path: Path = Path()
    private val rectF: RectF = RectF()
    private var cornerRadius = dpToPx(16.0f, context)
    private var mCorner = 0

    init {
        setClipToOutline(false)
    }

    private fun dpToPx(dp: Float, context: Context): Float {
        val scale = context.resources.displayMetrics.density
        return dp * scale
    }

    /**
     * Bits 1, 2, 4 and 8 select top-left, top-right, bottom-right and bottom-left, and each fills
     * an x and y radius pair. For corners = 5 the array is radius, radius, 0, 0, radius, radius,
     * 0, 0.
     */
    private fun getRadii(radius: Float, corners: Int): FloatArray {
        // 左上 右上 右下 左下
        return floatArrayOf(
            if (corners and 1 != 0) radius else 0f,
            if (corners and 1 != 0) radius else 0f,
            if (corners and 2 != 0) radius else 0f,
            if (corners and 2 != 0) radius else 0f,
            if (corners and 4 != 0) radius else 0f,
            if (corners and 4 != 0) radius else 0f,
            if (corners and 8 != 0) radius else 0f,
            if (corners and 8 != 0) radius else 0f
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        rectF.set(0.0f, 0.0f, width.toFloat(), height.toFloat())
        path.reset()
        val radii = getRadii(cornerRadius, mCorner)
        path.addRoundRect(rectF, radii, Path.Direction.CW)
        // Because the clip is applied here, it affects only the children; the view's own
        // background is drawn before this and is not clipped.
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
    }

    fun setSingleCorner(radius: Float, corner: Int) {
        cornerRadius = radius
        mCorner = corner
        invalidate()
    }
}
