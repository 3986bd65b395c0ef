package com.heytap.store.homemodule.widget

import android.text.SpannableStringBuilder
import com.heytap.store.homemodule.data.FloatingAdData
import com.heytap.store.platform.tools.CountDownTimerUtil

/**
 * Each second of the bottom ad's countdown: the ad's text again with the seconds left in its countdown
 * span, or, once none are left, the end text (or the ad hidden); see HomeBottomAdLayout.setCountDownText.
 */
class TextCountDownCallback(
    private val data: FloatingAdData,
    private val layout: HomeBottomAdLayout
) : CountDownTimerUtil.OnCounterDownListener {

    override fun onTickCallBack(millisUntilFinished: Long?) {
        showSecondsLeft(((millisUntilFinished ?: 0L) / 1000).toInt())
    }

    override fun onTickCallBack() {
    }

    override fun onFinishCallBack() {
        showSecondsLeft(0)
    }

    private fun showSecondsLeft(seconds: Int) {
        if (layout.setCountDownText(data, seconds)) {
            return
        }
        val text = SpannableStringBuilder(data.text)
        layout.setTextSpanColor(text, data)
        layout.replaceCountDownTimeText(text, data, seconds)
        layout.binding.bottomAdText.text = text
    }
}
