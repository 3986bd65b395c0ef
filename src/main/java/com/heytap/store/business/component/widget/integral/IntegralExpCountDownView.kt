/*
 * Shows a countdown label until an exchange start time, measured against server time. setContent
 * must be called first. It cancels any running timer and works out the remaining milliseconds and
 * the current server time. If the start has passed it hides the view; otherwise it renders the
 * text and starts a one-second timer. On each tick the timer lowers its own second counter,
 * re-renders through refreshCountDownText, advances mServerTime and reports the end through
 * countDownCallback. refreshCountDownText picks one of three formats by remaining time: an
 * HH:mm:ss countdown within two hours, a today or tomorrow time, or a month-and-day date.
 */
package com.heytap.store.business.component.widget.integral

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.heytap.store.platform.tools.CountDownTimerUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.TimeUtils
import java.text.SimpleDateFormat

class IntegralExpCountDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defaultStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defaultStyleAttr) {

    /**
     * Kept so setContent and clearCountTime can cancel the running timer before a new one starts
     * or the view is reused.
     */
    var countDownTimerUtil: CountDownTimerUtil? = null
    var countDownCallback: ((hasCountTime:Boolean) -> Unit)? = null

    //两个小时以内
    private val TIME_TWO_HOURS = 2 * 60 * 60 * 1000L

    //24 小时
    private val TIME_24 = 24 * 60 * 60 * 1000L

    //48小时
    private val TIME_48 = 48 * 60 * 60 * 1000L

    //当前开抢时间和服务器时间只差 毫秒
    private var mCountDownTime = 0L

    //开始抢兑时间
    private var mStartTime = 0L

    //服务器时间
    private var mServerTime = 0L

    //结束兑换时间
    private var mEndTime = 0L

    /**
     * 配置开始结束时间
     */
    private fun calculateCountDownTime(
        startTime: Long,
        endTime: Long,
        serverTime: Long,
        localsystemTime: Long
    ) {
        // All values are milliseconds, and localsystemTime is added to serverTime. Example: start
        // 1,000,000, server 900,000 and local 40,000 give 60,000 ms remaining and a server time of
        // 940,000.
        mCountDownTime = startTime - serverTime - localsystemTime
        mStartTime = startTime   //开始时间
        mServerTime = serverTime + localsystemTime  //服务器时间
        mEndTime = endTime
    }

    /**
     * 计算时分秒
     */
    private fun getHHmmssTime(times: Long): String {
        // 想要转换成的时间格式
        val hour: Long = times % 86400 / 3600
        // times is in seconds. Hours wrap at a day, but the only caller passes at most two hours;
        // for example, 3725 gives 01:02:05.
        val minute = times % 86400 % 3600 / 60
        val second = times % 86400 % 3600 % 60
        return String.format("%02d:%02d:%02d", hour, minute, second)
    }

    /**
     * 日期
     * 当天和明天 ： 时分开抢
     */
    private fun getOneDayTime(): SpannableStringBuilder {
        val am = "明日"
        val happenToday =
            TimeUtils.isHappenToday(mStartTime, mServerTime)
        val startTime = TimeUtils.getHMTime(
            mStartTime
        )
        val stringBuilder = StringBuilder()
        val day: String
        val len: Int
        if (happenToday) {
            stringBuilder.append(startTime)
            day = startTime
            len = startTime.length
        } else {
            stringBuilder.append(am).append(startTime)
            day = stringBuilder.toString()
            // "明日" is two characters, so the span covers the prefix and the time but not the
            // trailing "开抢".
            len = 2 + startTime.length
        }
        val showText = stringBuilder.append("开抢").toString()
        val builder = SpannableStringBuilder()
        builder.append(showText)
        val nick_payment_text =
            IntegralCounterTextSpan(
                day
            )
        builder.setSpan(nick_payment_text, 0, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return builder
    }

    /**
     * 当前时间不是一天内
     */
    private fun getOtherDayTime(): SpannableStringBuilder {
        val dfDate = TimeUtils.getCustormFormatTime(
            mStartTime, SimpleDateFormat("M月d日HH:mm")
        )
        val stringBuilder =
            StringBuilder()
        stringBuilder.append(dfDate)
        val open = stringBuilder.append("开抢").toString()
        val builder = SpannableStringBuilder(open)
        val integralCounterTextSpan =
            IntegralCounterTextSpan(
                dfDate
            )
        // The span covers only the formatted date and leaves out the "开抢" suffix.
        builder.setSpan(
            integralCounterTextSpan,
            0,
            0 + dfDate.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return builder
    }

    /**
     * 两个小时以内
     */
    private fun getTwoHoursString(cuntdownTime: Long): SpannableStringBuilder {
        val cuntdown =
            IntegralCounterTextSpan()
        val result = getHHmmssTime(cuntdownTime / 1000)
        if (result.isNotEmpty()) {
            val pnt_time = result.split(":")
            // The format always produces three zero-padded parts, so the counter span gets its
            // hours, minutes and seconds before its text is read.
            if (pnt_time.size == 3) {
                cuntdown.setCounterHouse(pnt_time[0])
                cuntdown.setCounterMinis(pnt_time[1])
                cuntdown.setCounterSecond(pnt_time[2])
            }
        }
        val beforTime = "距开抢 "
        val showTwoHoursText = beforTime + cuntdown.getShowText()
        // The prefix is four characters, so the span set next, starting at index 3, begins at the
        // trailing space and runs through the counter text.
        val builder = SpannableStringBuilder(showTwoHoursText)
        //设置span
        builder.setSpan(cuntdown, 3, showTwoHoursText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return builder
    }

    private fun startCountDown(cuntdownTime: Long) {
        // The timer runs one second longer than cuntdownTime, with a one-second interval, and the
        // listener's counter starts at the whole seconds plus one. Example: 5,500 ms gives a 6,500
        // ms timer and a counter of 6, so the first tick shows 00:00:05.
        var timeUtil = CountDownTimerUtil(
            cuntdownTime + 1000,
            1000,
            object : CountDownTimerUtil.OnCounterDownListener {
                var countdown = 0L
                override fun onTickCallBack(millisUntilFinished: Long?) {
                }

                override fun onTickCallBack() {
                    countdown--
                    LogUtils.i("倒计时的内容更新展示 剩余时间长度 $countdown")
                    // A view without a parent has been taken out of its layout, so the timer is
                    // cancelled; the rest of this tick still runs.
                    if (parent == null) {
                        countDownTimerUtil?.cancel()
                    }
                    // Below zero the start time has been reached, and the callback reports this
                    // instead of rendering a negative countdown.
                    if (countdown < 0) {
                        countDownCallback?.invoke(true)
                        return
                    }
                    refreshCountDownText(countdown * 1000)
                    // Advancing the server time keeps the end-of-day comparison in
                    // refreshCountDownText in step as time passes.
                    mServerTime += 1000
                }

                override fun onFinishCallBack() {
                    LogUtils.i("倒计时结束了")
                    // The callback is skipped when the view no longer has a parent.
                    if (parent == null) {
                        return
                    }
                    countDownCallback?.invoke(true)
                }

                init {
                    countdown = cuntdownTime / 1000 + 1
                }
            })
        timeUtil.start()
        countDownTimerUtil = timeUtil
    }

    fun clearCountTime() {
        // Clearing the callback means no completion is reported even if the timer still delivers a
        // last tick.
        countDownCallback=null
        countDownTimerUtil?.cancel()
    }

    fun refreshCountDownText(cuntdownTime: Long) {
        var builder: SpannableStringBuilder
        // The boundaries are inclusive: exactly two hours still shows the HH:mm:ss countdown, and
        // exactly 24 hours still uses the today or tomorrow text.
        if (cuntdownTime <= TIME_TWO_HOURS) {
            builder = getTwoHoursString(cuntdownTime)
        } else if (cuntdownTime <= TIME_24) {
            builder = getOneDayTime()
        } else if (cuntdownTime > TIME_24 && cuntdownTime <= TIME_48) {
            // Between 24 and 48 hours the start may fall tomorrow or later, so it is compared with
            // 23:59:59 of the current server day. Example: with the server at 10:00, a start at
            // 20:00 the next day is 34 hours away but about 20 hours past that day's end, so the
            // tomorrow form is used. A start at 01:00 two days later is about 25 hours past it and
            // gets the date form.
            val custormFormatServerDayTime =
                TimeUtils.getCustormFormatTime(mServerTime, SimpleDateFormat("yyyy-MM-dd")) + " 23:59:59"
            val serverTime =
                TimeUtils.getStringToMills(custormFormatServerDayTime)
            val startTime = mStartTime - serverTime
            val open = startTime >= TIME_24
            builder = if (open) {
                getOtherDayTime()
            } else {
                getOneDayTime()
            }
        } else {
            builder = getOtherDayTime()
        }
        text = builder
    }

     fun setContent(
        startTime: Long,
        endTime: Long,
        serverTime: Long,
        localsystemTime: Long,
        countDownCallback: ((hasCountTime:Boolean) -> Unit)? = null
    ) {
        // Cancelling first stops an earlier timer from rewriting the text after the view is
        // rebound.
        countDownTimerUtil?.cancel()
        calculateCountDownTime(startTime, endTime, serverTime, localsystemTime)
        this.countDownCallback = countDownCallback
        // A start at or before the current server time hides the view and starts no timer, and the
        // callback is not invoked.
        if (mCountDownTime <= 0) {
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }
        refreshCountDownText(mCountDownTime)
        startCountDown(mCountDownTime)
    }
}
