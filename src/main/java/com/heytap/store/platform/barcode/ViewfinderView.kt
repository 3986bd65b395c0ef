/*
 * Draws the finder afresh on every frame: it works out a centred square from the view's current
 * size, dims everything around it with four rectangles and outlines the square in white.
 */
package com.heytap.store.platform.barcode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The scan screen's finder: the preview dimmed around a square in the middle, where a code is to be held. */
class ViewfinderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Black at alpha 0x60, so the preview still shows through the mask.
     */
    private val maskPaint = Paint().apply { color = 0x60000000 }
    private val framePaint = Paint().apply {
        color = 0xFFFFFFFF.toInt()
        style = Paint.Style.STROKE
        // Two density-independent pixels wide at any screen density.
        strokeWidth = resources.displayMetrics.density * 2
    }

    override fun onDraw(canvas: Canvas) {
        // For example, a 1080×1920 view gives side 702, left 189 and top 609.
        val side = minOf(width, height) * 0.65f
        val left = (width - side) / 2
        val top = (height - side) / 2
        // Top, bottom, left and right strips are drawn, so the square itself stays undimmed.
        canvas.drawRect(0f, 0f, width.toFloat(), top, maskPaint)
        canvas.drawRect(0f, top + side, width.toFloat(), height.toFloat(), maskPaint)
        canvas.drawRect(0f, top, left, top + side, maskPaint)
        canvas.drawRect(left + side, top, width.toFloat(), top + side, maskPaint)
        canvas.drawRect(left, top, left + side, top + side, framePaint)
    }
}
