/*
 * Reserves a fixed horizontal gap of space pixels inside text and draws nothing: getSize reports
 * the width and draw is empty.
 */
package com.heytap.store.base.widget.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 *  @Description: 空间距离span
 */
class SpaceSpan(private val space: Int) : ReplacementSpan() {

    /**
     * Ignores the text range and leaves fm untouched, so the gap never changes the line height.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return space
    }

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
        // only reserves horizontal space, nothing is drawn
    }

}
