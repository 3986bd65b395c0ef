/*
 * Draws an image span with the drawable's vertical middle on the middle of the line's
 * ascent-to-descent band, not on the baseline.
 */
package com.heytap.store.base.widget.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenterAlignImageSpan(d: Drawable) : ImageSpan(d) {
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val fm: Paint.FontMetricsInt = paint.getFontMetricsInt()
        // The text middle is y plus the average of descent and ascent. Example: y=100, ascent=-30,
        // descent=8 gives 89, and a drawable 20 tall is drawn from 79.
        val transY = ((y + fm.descent + y + fm.ascent) / 2
                - drawable.bounds.bottom / 2)
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
