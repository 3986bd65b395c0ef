/*
 * Draws one line of text: a prefix followed by a remaining time that a CountDownTimer refreshes
 * every second. Each tick formats the time through DataTimeWrapper and the Long extensions, stores
 * the string, and asks for a re-measure and a redraw. onMeasure sizes the view to that string
 * unless a spec is EXACTLY, and works out the baseline that onDraw uses. Setting a new duration
 * cancels any running timer before starting another. Construction already starts a 70-second
 * countdown.
 */
package com.platform.usercenter.vip.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.platform.usercenter.mcbasic.annotation.Keep
import java.util.Locale

@Keep
class NewCountDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    companion object {
        private const val FORMAT_DAYS = "%d Days : %dh"

        private const val FORMAT_HOURS = "%dh : %dm"

        private const val FORMAT_MINUTES = "%dm : %ds"

        /**
         * Also serves as the lower bound in setCountDownTime, so a duration must exceed one tick.
         */
        private const val COUNT_DOWN_INTERVAL = 1000L
    }

    private val paint = Paint()

    private var prefix = "Ends in"

    private var timer: CountDownTimer? = null
    private var countDownTime: Long = 0

    // 文字竖直方向的基准高度
    private var baseLineHeight = 0f

    // 最终显示的时间文案
    private var timeTextResult = ""

    init {
        paint.textSize = sp2px(12f)
        paint.color = 0xFFFFFFFF.toInt()
        paint.typeface = Typeface.create("sans-serif-regular", Typeface.NORMAL)
        // 防止泄漏
        if (context is AppCompatActivity) {
            // Only an AppCompatActivity context is observed. Under any other context, the timer
            // stops only when it finishes or is replaced.
            context.lifecycle?.addObserver(this)
        }
        // 设置默认值
        setCountDownTime(70000)
    }

    /**
     * 处理倒计时 tick
     */
    private fun dealCountDownTimeTick(millisUntilFinished: Long) {
        val time = millisUntilFinished
        // The prefix is read at each tick, so a change made by setPrefix appears from the next
        // tick on.
        timeTextResult = "$prefix ${formatTimeText(time)}"
        // Width follows the text length, so a re-measure is requested as well as a redraw.
        requestLayout()
        invalidate()
    }

    /**
     * 格式化时间数据
     */
    private fun formatTimeText(time: Long): String {
        val wrapper = DataTimeWrapper(time)
        return when {
            // The thresholds are strict. A value of exactly 86,400,000 ms takes the hours branch,
            // where days is 1 and hours is 0, and yields "0h : 0m". A value of 5,400,000 ms yields
            // "1h : 30m", and 70,000 ms yields "1m : 10s".
            time.isMoreThanDay() -> {
                String.format(Locale.getDefault(), FORMAT_DAYS, wrapper.days, wrapper.hours)
            }
            time.isMoreThanHour() -> {
                String.format(Locale.getDefault(), FORMAT_HOURS, wrapper.hours, wrapper.minutes)
            }
            else -> {
                String.format(Locale.getDefault(), FORMAT_MINUTES, wrapper.minutes, wrapper.seconds)
            }
        }
    }

    /**
     * 测量文字高度
     */
    private fun measureTextHeight(): Int {
        val paint = paint
        val fontMetrics = paint.fontMetrics
        val bottom = fontMetrics.bottom
        val top = fontMetrics.top
        // Uses the font's full top-to-bottom extent, so the height does not depend on which
        // characters are shown.
        return (bottom - top).toInt()
    }

    /**
     * 开始倒计时
     */
    private fun startCountDownTimerInner() {
        // Cancelling first keeps a single timer writing timeTextResult.
        stopCountDownTimer()
        timer = object : CountDownTimer(countDownTime, COUNT_DOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                dealCountDownTimeTick(millisUntilFinished)
            }

            // onFinish does not touch the text, so the string from the last tick stays drawn.
            override fun onFinish() {
                stopCountDownTimer()
            }
        }
        timer?.start()
    }

    /**
     * 停止倒计时
     */
    private fun stopCountDownTimer() {
        timer?.cancel()
        timer = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        stopCountDownTimer()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        if (widthMode != MeasureSpec.EXACTLY) {
            // timeTextResult is empty until the first tick is delivered, so the width is 0 before
            // then.
            widthSize = measureTextWidth()
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = measureTextHeight()
        }
        val fontMetrics = paint.fontMetrics
        // Centers the text vertically; the height division is integer. For example, with height
        // 40, top −30 and bottom 8, the baseline is 20 − (−11) = 31.
        baseLineHeight = heightSize / 2 - (fontMetrics.top + fontMetrics.bottom) / 2
        setMeasuredDimension(widthSize, heightSize)
    }

    /**
     * 设置倒计时时间
     *
     * @param time 毫秒（大于 1s）
     */
    fun setCountDownTime(time: Long) {
        // A value of 1000 ms or less is ignored, and any running timer keeps going.
        if (time <= COUNT_DOWN_INTERVAL) {
            return
        }
        countDownTime = time
        startCountDownTimer()
    }

    /**
     * 设置前缀
     */
    fun setPrefix(prefix: String) {
        this.prefix = prefix
        // The text is not rebuilt here. After the timer has finished, the new prefix never
        // appears.
        requestLayout()
    }

    private fun measureTextWidth(): Int {
        val paint = paint
        return paint.measureText(timeTextResult).toInt()
    }

    private fun sp2px(sp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics
        )
    }

    /**
     * 开始倒计时
     */
    private fun startCountDownTimer() {
        startCountDownTimerInner()
    }

    override fun onDraw(canvas: Canvas) {
        // Drawn from x = 0 at the computed baseline, with no padding applied.
        canvas.drawText(timeTextResult, 0f, baseLineHeight, paint)
    }

}
