package com.heytap.store.product_support.widget.refresh

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/** A blank gap of width px in a label's text (the characters it covers are not drawn). */
class CouponSpaceSpan(private val width: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = width

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
    }
}
