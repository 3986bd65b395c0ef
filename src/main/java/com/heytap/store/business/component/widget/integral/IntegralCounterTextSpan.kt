package com.heytap.store.business.component.widget.integral

import android.graphics.Color
import android.text.style.ForegroundColorSpan

/**
 * The highlighted part of the points-boost countdown: a start time ([text]) or the time left as
 * hours, minutes and seconds ([getShowText] gives "HH:MM:SS").
 */
class IntegralCounterTextSpan(val text: String = "") : ForegroundColorSpan(HIGHLIGHT) {

    private var hours = "00"
    private var minutes = "00"
    private var seconds = "00"

    fun setCounterHouse(value: String) {
        hours = value
    }

    fun setCounterMinis(value: String) {
        minutes = value
    }

    fun setCounterSecond(value: String) {
        seconds = value
    }

    fun getShowText(): String = "$hours:$minutes:$seconds"

    private companion object {
        val HIGHLIGHT = Color.parseColor("#FFE8402E")
    }
}
