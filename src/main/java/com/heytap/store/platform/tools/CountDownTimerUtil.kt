package com.heytap.store.platform.tools

import android.os.CountDownTimer

/**
 * A CountDownTimer that reports each tick (with and without the time left) and the finish to a
 * listener.
 */
class CountDownTimerUtil(
    millisInFuture: Long,
    countDownInterval: Long,
    private val listener: OnCounterDownListener?
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        listener?.onTickCallBack(millisUntilFinished)
        listener?.onTickCallBack()
    }

    override fun onFinish() {
        listener?.onFinishCallBack()
    }

    interface OnCounterDownListener {
        fun onTickCallBack(millisUntilFinished: Long?)
        fun onTickCallBack()
        fun onFinishCallBack()
    }
}
