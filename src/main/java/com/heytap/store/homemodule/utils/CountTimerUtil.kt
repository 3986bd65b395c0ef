/*
 * Counts down and shows the time left as three boxed two-digit groups. onTick and onFinish both
 * call show, which splits the milliseconds into hours, minutes and seconds and builds new spanned
 * text each time. Each group and each ":" gets its own GroupSpan, which sizes and draws it. The
 * spans read the style fields whenever they measure or draw, so a setter called after start shows
 * once new text is set on the next tick.
 */
package com.heytap.store.homemodule.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.widget.TextView
import java.util.Locale

/**
 * Counts [millisInFuture] down in [countDownInterval] steps and shows what is left in [textView] as "HH:mm:ss",
 * each two-digit group on a rounded box of its own.
 */
class CountTimerUtil(
    millisInFuture: Long,
    countDownInterval: Long,
    private val textView: TextView?
) : CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * Style used by GroupSpan; the sizes are pixels, added directly to measured text widths.
     */
    private var bgColor = Color.BLACK
    private var textColor = Color.WHITE
    private var textSpace = 0
    private var textPaddingX = 0
    private var textPaddingY = 0
    private var radius = 0

    fun setBgColor(color: Int) { bgColor = color }

    fun setTextColor(color: Int) { textColor = color }

    /** Room on each side of the ":" between two boxes. */
    fun setTextSpace(space: Int) { textSpace = space }

    fun setTextPaddingX(padding: Int) { textPaddingX = padding }

    fun setTextPaddingY(padding: Int) { textPaddingY = padding }

    fun setRadius(radius: Int) { this.radius = radius }

    override fun onTick(millisUntilFinished: Long) {
        show(millisUntilFinished)
    }

    /**
     * onFinish shows zero explicitly, because the last tick can still have reported a second or
     * more left; the view ends on "00:00:00".
     */
    override fun onFinish() {
        show(0)
    }

    private fun show(millis: Long) {
        // With no view the timer still runs, but nothing is shown.
        val view = textView ?: return
        // Integer division drops the partial second: 3,725,999 ms gives 3725 s, so the groups are
        // 1, 2 and 5, shown as "01:02:05". Hours are not capped at a day: 90,000 s shows
        // "25:00:00".
        val seconds = millis / 1000
        val groups = listOf(seconds / 3600, seconds % 3600 / 60, seconds % 60)
        val text = SpannableStringBuilder()
        groups.forEachIndexed { index, value ->
            if (index > 0) append(text, ":", false)
            append(text, String.format(Locale.US, "%02d", value), true)
        }
        view.text = text
    }

    private fun append(text: SpannableStringBuilder, part: String, boxed: Boolean) {
        val start = text.length
        text.append(part)
        // Each part is spanned on its own range. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended
        // later from joining that span.
        text.setSpan(GroupSpan(boxed), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** A digit group on its box, or a separator with [textSpace] on each side. */
    private inner class GroupSpan(private val boxed: Boolean) : ReplacementSpan() {

        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            val width = paint.measureText(text, start, end).toInt()
            // Boxed groups are padded on both sides: text 20 px wide with textPaddingX 6 takes 32
            // px. A ":" 5 px wide with textSpace 4 takes 13 px.
            return if (boxed) width + 2 * textPaddingX else width + 2 * textSpace
        }

        override fun draw(
            canvas: Canvas, text: CharSequence, start: Int, end: Int,
            x: Float, top: Int, y: Int, bottom: Int, paint: Paint
        ) {
            val width = paint.measureText(text, start, end)
            val color = paint.color
            if (boxed) {
                paint.color = bgColor
                val metrics = paint.fontMetrics
                // The box runs from ascent to descent around baseline y, grown by textPaddingY.
                // Its width matches what getSize reserved for a boxed group.
                val rect = RectF(x, y + metrics.ascent - textPaddingY, x + width + 2 * textPaddingX, y + metrics.descent + textPaddingY)
                canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
                paint.color = textColor
                canvas.drawText(text, start, end, x + textPaddingX, y.toFloat(), paint)
            } else {
                // Separators are drawn in the box colour, not in textColor.
                paint.color = bgColor
                canvas.drawText(text, start, end, x + textSpace, y.toFloat(), paint)
            }
            // The paint is shared with the rest of the line, so its colour is put back after
            // drawing.
            paint.color = color
        }
    }
}
