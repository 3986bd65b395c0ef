/*
 * Draws a row of vertical usage bars, each either a single default segment or up to four stacked
 * segments over a background, with optional dashed guide lines and bar corners cut away inside a
 * per-bar layer. setData stores every parameter, precomputes interpolated growth factors and
 * starts a Runnable that reposts itself every 15 ms; each tick calls updateHeights to advance
 * animIndex and grow per-bar height scales, then invalidates. onDraw derives whichever of bar
 * width or divider width is zero from the view width, lays bars out left-to-right or mirrored for
 * RTL, and on the first draw after new data or a reset records bar centers and guide-line y values
 * and hands them to the coordinates callback. reset and onConfigurationChanged empty those
 * coordinate lists so the next draw recomputes them.
 */
package com.oplus.timeusage.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

import com.oplus.member.R

import java.util.Locale

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class UsageChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    companion object

    /**
     * Assigned in init rather than at declaration because the Runnable posts itself again.
     */
    private lateinit var runnable: Runnable
    /**
     * Milliseconds between ticks; also divides the duration into frames, e.g. 750 / 15 = 50
     * frames.
     */
    private val frameDelay = 15
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barRect = RectF()
    /**
     * Also the default top padding in dp, giving 40 * density pixels.
     */
    private val frameCountBase = 40
    /**
     * Value that maps to the full drawHeight; a bar's pixel height is value * (height -
     * chartTopPadding) / max, times its scale.
     */
    var max = 60
        private set
    private var maxScale = 1F
    private var minScale = 0.2f
    private var animDuration = 750
    private var frameCount = animDuration / frameDelay
    /**
     * Interpolator input step per frame, e.g. 1 / 50 = 0.02, so the last frame reaches input 1.0.
     */
    private var frameStep = 1F / frameCount
    private var animInterpolator: Interpolator = PathInterpolator(0.30f, 0f, 0.10f, 1f)
    /**
     * Bar count plus frameCount, so the last bar, which starts growing about its own index of
     * ticks late, still gets every frame.
     */
    private var totalFrames = 0
    private var chartTopPadding = frameCountBase * context.resources.displayMetrics.density
    private var drawHeight = 0f
    private var drawDashLine = true
    private var dashLength = 1.35f * context.resources.displayMetrics.density
    private var strokeWidth = 1f * context.resources.displayMetrics.density
    private var cornerRadius = 0f
    private var wellBeingApkVersion = 0
    private var needCorner = true
    private var timeType = 0
    /**
     * Global tick counter; bar i has been growing for animIndex - i frames.
     */
    private var animIndex = 0
    private var lastFrameTime = 0L
    private var startTime = 0L
    private var animationFinished = false
    private var coordinatesCallback: ((List<Float>, List<Float>) -> Unit)? = null
    private val path = Path()

    private val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
            View.LAYOUT_DIRECTION_RTL
    private var indicatorColors = IndicatorColor(
        resources.getColor(R.color.indicator_first),
        resources.getColor(R.color.indicator_second),
        resources.getColor(R.color.indicator_third),
        resources.getColor(R.color.indicator_forth),
        resources.getColor(R.color.indicator_default),
        resources.getColor(R.color.indicator_background)
    )
    private val dataList = ArrayList<UsageData>()
    /**
     * Per-bar height scale multiplied into the pixels-per-unit value; sized to the data list in
     * setData.
     */
    private var heights: MutableList<Float> = mutableListOf()
    /**
     * Interpolated growth values for frames 1 to frameCount, indexed by frames elapsed minus one.
     */
    private val animFactors = ArrayList<Float>()
    /**
     * Bar center x values and guide-line y values, filled only on a first draw and passed to the
     * coordinates callback.
     */
    val xCoordinates = mutableListOf<Float>()
    val yCoordinates = mutableListOf<Float>()
    /**
     * DST_OUT removes destination pixels wherever the source is drawn, so corner shapes drawn
     * inside a bar's layer cut those pixels out of the bar.
     */
    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    /**
     * Leftmost and rightmost bar edges, recomputed on every first draw.
     */
    var xLeft = 0f
        private set
    var xRight = 0f
        private set
    private var spaceColor = 0
    private var dashLineColor = Color.parseColor("#0F000000")
    private var barWidth = 0f
    private var dividerWidth = 0f
    /**
     * Widths exactly as passed to setData; reset restores them so any derived width is computed
     * again for the current size.
     */
    private var givenBarWidth = 0f
    private var givenDividerWidth = 0f

    init {
        // frame loop: reschedules itself until the grow animation has finished
        runnable = Runnable {
            // The next tick is posted before this frame's update, so once animationFinished is
            // true the loop performs one last update and redraw without reposting.
            if (!animationFinished) {
                postDelayed(runnable, frameDelay.toLong())
            } else {
                Log.d(
                    UsageChartView::class.java.simpleName,
                    "interval:e ${System.currentTimeMillis() - startTime} $animIndex"
                )
            }
            lastFrameTime = System.currentTimeMillis()
            updateHeights()
            invalidate()
        }
    }

    /**
     * Day data (timeType 0) gets a radius of half the bar width, fully rounding the ends, e.g. a
     * 20 px bar gives 10 px; any other type uses a fixed dimension.
     */
    private fun updateCornerRadius() {
        cornerRadius = if (timeType == 0) abs(barRect.right - barRect.left) / 2
        else context.resources.getDimensionPixelSize(R.dimen.conner_week_radios).toFloat()
    }

    /**
     * Bars whose value and default are both zero are skipped over so they do not use up a stagger
     * step; every bar before animIndex then gets minScale plus its interpolated share of the scale
     * range, e.g. min 0.2, max 1.0, factor 0.5 gives 0.6.
     */
    private fun updateHeights() {
        animIndex++
        val size = heights.size
        var checked = false
        while (!checked) {
            // Bounded by heights.size, which setData makes equal to the data list size.
            if (animIndex >= size) break
            val data = dataList[animIndex]
            if (data.value == 0F && data.default == 0F) {
                animIndex++
            } else {
                checked = true
            }
        }
        val scaleRange = maxScale - minScale
        for (i in heights.indices) {
            if (i >= animIndex) break
            heights[i] = minScale + getAnimFactor(i) * scaleRange
            // Clamped because an interpolator can overshoot past 1.
            if (heights[i] >= maxScale) heights[i] = maxScale
        }
        if (animIndex >= totalFrames) animationFinished = true
    }

    /**
     * Each of the four paths encloses the area between a quadratic curve and the bar's square
     * corner plus a 1 px strip outside the bar; with DST_OUT set by the caller, filling them
     * removes those pixels, and the rects then clear 1 px strips along the edges. Corners sit at y
     * 0 and the view bottom, the full bar column.
     */
    private fun drawCorners(canvas: Canvas?, rect: RectF) {
        paint.color = spaceColor

        path.reset()
        path.moveTo(rect.left + cornerRadius, 0f)
        path.quadTo(rect.left, 0f, rect.left, cornerRadius)
        path.lineTo(rect.left - 1f, cornerRadius)
        path.lineTo(rect.left - 1f, 0f)
        path.lineTo(rect.left - cornerRadius, 0f)
        canvas?.drawPath(path, paint)

        path.reset()
        path.moveTo(rect.right - cornerRadius, 0f)
        path.quadTo(rect.right, 0f, rect.right, cornerRadius)
        path.lineTo(rect.right + 1f, cornerRadius)
        path.lineTo(rect.right + 1f, 0f)
        path.lineTo(rect.right - cornerRadius, 0f)
        canvas?.drawPath(path, paint)

        path.reset()
        path.moveTo(rect.left, height - cornerRadius)
        path.quadTo(rect.left, height.toFloat(), rect.left + cornerRadius, height.toFloat())
        path.lineTo(rect.left - 1f, height.toFloat())
        path.lineTo(rect.left - 1f, height - cornerRadius)
        path.lineTo(rect.left, height - cornerRadius)
        canvas?.drawPath(path, paint)

        path.reset()
        path.moveTo(rect.right, height - cornerRadius)
        path.quadTo(rect.right, height.toFloat(), rect.right - cornerRadius, height.toFloat())
        path.lineTo(rect.right + 1f, height.toFloat())
        path.lineTo(rect.right + 1f, height - cornerRadius)
        path.lineTo(rect.right, height - cornerRadius)
        canvas?.drawPath(path, paint)

        canvas?.drawRect(RectF(rect.left - 1f, -1f, rect.left, height + 1f), paint)
        canvas?.drawRect(RectF(rect.left - 1f, -1f, rect.right, 0f), paint)
        canvas?.drawRect(RectF(rect.right, -1f, rect.right + 1f, height + 1f), paint)
        canvas?.drawRect(RectF(rect.left - 1f, height + 1f, rect.left, height + 1f), paint)
    }

    private fun drawGuideLines(canvas: Canvas?, firstTime: Boolean) {
        // First guide line sits at the top padding; the second is halfway between it and the
        // bottom, e.g. height 200 and padding 40 give 40 and 120.
        var height = chartTopPadding
        //GUIDE_LINE_1
        if (firstTime) {
            yCoordinates.add(height)
        }
        if (drawDashLine) {
            paint.strokeWidth = strokeWidth
            paint.color = dashLineColor
            paint.pathEffect = DashPathEffect(floatArrayOf(dashLength, dashLength), 0f)
            canvas?.drawLine(0f, height, width.toFloat(), height, paint)
        }
        //50%
        height += (this.height - height) / 2
        //GUIDE_LINE_2
        if (firstTime) {
            yCoordinates.add(height)
        }
        if (drawDashLine) {
            // Reuses the stroke, color and dash effect set for the first line.
            canvas?.drawLine(0f, height, width.toFloat(), height, paint)
        }
    }

    /**
     * Background fills from the top down to the default level and the default color fills from
     * there to the bottom, e.g. default 30 at 2 px per unit puts the boundary 60 px above the
     * bottom.
     */
    private fun drawSimpleBar(canvas: Canvas?, maxBarHeight: Float, data: UsageData) {
        // big unused background
        paint.color = indicatorColors.background
        barRect.top = 0f
        val top = height - data.default * maxBarHeight
        barRect.bottom = top
        canvas?.drawRect(barRect, paint)

        // small indicator
        paint.color = indicatorColors.default
        barRect.top = top
        barRect.bottom = height.toFloat()
        canvas?.drawRect(barRect, paint)
    }

    /**
     * Background fills above the total, then forth, third and second segments stack downward from
     * the top of the bar and first fills to the bottom. Example: first 4, second 3, third 2, forth
     * 1 at 5 px per unit starts 50 px above the bottom; forth ends at 45, third at 35, second at
     * 20, first at 0.
     */
    private fun drawStackedBar(canvas: Canvas?, maxBarHeight: Float, data: UsageData) {
        val value = data.value
        // big unused background
        paint.color = indicatorColors.background
        barRect.top = 0f
        var bottom = height - value * maxBarHeight
        barRect.bottom = bottom
        canvas?.drawRect(barRect, paint)
        // segments from top to bottom
        if (data.forth != 0f) {
            paint.color = indicatorColors.forth
            barRect.top = bottom
            bottom += data.forth * maxBarHeight
            barRect.bottom = bottom
            canvas?.drawRect(barRect, paint)
        }
        if (data.third != 0f) {
            paint.color = indicatorColors.third
            barRect.top = bottom
            bottom += data.third * maxBarHeight
            barRect.bottom = bottom
            canvas?.drawRect(barRect, paint)
        }
        if (data.second != 0f) {
            paint.color = indicatorColors.second
            barRect.top = bottom
            bottom += data.second * maxBarHeight
            barRect.bottom = bottom
            canvas?.drawRect(barRect, paint)
        }
        // First runs to the view bottom rather than adding its own height, so the stack always
        // ends exactly at the bottom edge.
        if (data.first != 0f) {
            paint.color = indicatorColors.first
            barRect.top = bottom
            barRect.bottom = height.toFloat()
            canvas?.drawRect(barRect, paint)
        }
    }

    private fun drawBar(
        canvas: Canvas?,
        maxBarHeight: Float,
        index: Int,
        data: UsageData,
        firstTime: Boolean,
        space: Float
    ) {
        // Pitch per bar: bar plus divider plus the per-bar share of leftover width from onDraw.
        val wholeWidth = barWidth + dividerWidth + space
        if (isRtl) {
            // In RTL, bar 0 sits at the right edge and later bars move left.
            val right = width - index * wholeWidth
            barRect.left = right - barWidth
            barRect.right = right
        } else {
            val left = index * wholeWidth
            barRect.left = left
            barRect.right = left + barWidth
        }
        if (firstTime) {
            xCoordinates.add(barRect.centerX())
            // Zero counts as unset, so the first bar seeds both extents before min and max widen
            // them.
            if (xLeft == 0f) xLeft = barRect.left
            if (xRight == 0f) xRight = barRect.right
            xLeft = min(xLeft, barRect.left)
            xRight = max(xRight, barRect.right)
        }

        paint.alpha = 255

        // The layer holds only this bar's drawing, so the DST_OUT corner clearing erases bar
        // pixels without touching earlier bars or the background behind the view.
        val count = canvas?.saveLayer(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            paint
        ) ?: 0

        // Bars with no value show a full-height background.
        if (data.value == 0f) {
            paint.color = indicatorColors.background
            barRect.top = 0f
            barRect.bottom = height.toFloat()
            canvas?.drawRect(barRect, paint)
        } else {
            // simplified rect
            if (data.default != 0f) drawSimpleBar(canvas, maxBarHeight * getBarFactor(index), data)
                // stacked rect
            else drawStackedBar(canvas, maxBarHeight * getBarFactor(index), data)
        }
        if (needCorner) {
            updateCornerRadius()
            paint.xfermode = clearXfermode
            drawCorners(canvas, barRect)
            paint.xfermode = null
        }
        canvas?.restoreToCount(count)
    }

    private fun getBarFactor(index: Int): Float {
        // Falls back to full height for indexes without a scale entry.
        return if (heights.size > index) heights[index] else 1.0f
    }

    private fun getAnimFactor(index: Int): Float {
        // Frames this bar has been growing, e.g. animIndex 5 and index 2 give 3 and read
        // animFactors[2]; past the end the last factor is kept.
        val pos = animIndex - index
        return when {
            pos <= 0 -> 0f
            pos > animFactors.size -> animFactors.last()
            else -> animFactors[pos - 1]
        }
    }

    fun reset() {
        xCoordinates.clear()
        yCoordinates.clear()
        barWidth = givenBarWidth
        dividerWidth = givenDividerWidth
        postInvalidate()
    }

    fun setData(
        data: ChartDataParam,
        chartValues: ChartValueParam,
        chartColorAnim: ChartAnimAndColorParam,
        callbacks: ChartCallBack
    ) {
        // Stops any running loop before its state is replaced.
        this.removeCallbacks(runnable)
        minScale = chartValues.minScaleValue
        maxScale = chartValues.maxScaleValue
        wellBeingApkVersion = data.wellBeingApkVersion
        needCorner = data.needCorner
        timeType = data.timeType
        spaceColor = chartColorAnim.spaceColor
        dashLineColor = chartColorAnim.dashLineColor
        animDuration = chartColorAnim.animDurationValue
        // E.g. 300 ms gives 20 frames and a step of 0.05.
        frameCount = animDuration / frameDelay
        frameStep = 1F / frameCount
        chartValues.chartTopPaddingValue?.let {
            chartTopPadding = it
        }
        chartColorAnim.animInterpolatorValue?.let {
            animInterpolator = it
        }
        chartColorAnim.indicatorColorValue?.let {
            indicatorColors = it
        }
        callbacks.coordinatesCallback?.let {
            coordinatesCallback = it
        }
        totalFrames = data.dataListValue.size + frameCount
        dataList.clear()
        dataList.addAll(data.dataListValue)
        // At least one width is required; the missing one is derived from the view width in
        // onDraw.
        if (chartValues.rectWidthValue == null && chartValues.dividerWidthValue == null) {
            throw IllegalArgumentException("RectWidth and DividerWidth can't be null at same time.")
        }
        barWidth = chartValues.rectWidthValue ?: 0f
        dividerWidth = chartValues.dividerWidthValue ?: 0f
        givenBarWidth = barWidth
        givenDividerWidth = dividerWidth
        xCoordinates.clear()
        yCoordinates.clear()
        // With animation, bars start at minScale; without it, animIndex starts at totalFrames and
        // the updateHeights call below sets every bar from the final factor.
        if (chartColorAnim.anim) {
            heights = MutableList(data.dataListValue.size) { minScale }
            animationFinished = false
            animIndex = 0
        } else {
            heights = MutableList(data.dataListValue.size) { 1.0f }
            animationFinished = true
            animIndex = totalFrames
        }
        // Without an explicit max, the largest bar value is truncated to Int (at least 1), and the
        // callback may replace it.
        max = if (chartValues.maxValue == null) {
            // E.g. values 12.7 and 3 give 12; values all below 1 give 1; an empty list gives 0.
            var m = dataList.map { it.value }.maxOrNull()?.toInt()?.coerceAtLeast(1) ?: 0
            callbacks.maxValueComputer?.invoke(m)?.let { m = it }
            m
        } else {
            chartValues.maxValue!!
        }
        chartValues.drawDashLineValue?.let {
            drawDashLine = it
        }
        animFactors.clear()
        for (frameIndex in 1..frameCount) {
            animFactors.add(animInterpolator.getInterpolation(frameIndex * frameStep))
        }
        // Applies the first step at once so the initial draw already shows growth.
        updateHeights()
        invalidate()
        lastFrameTime = System.currentTimeMillis()
        startTime = lastFrameTime
        Log.d(UsageChartView::class.java.simpleName, "interval:s $lastFrameTime")
        this.invalidate()
        this.postDelayed(runnable, frameDelay.toLong())
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Clearing coordinates and restoring the given widths makes the next draw re-derive the layout from the new
        // size and report coordinates again.
        reset()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the frame loop so it does not keep posting after the view leaves the window.
        this.removeCallbacks(runnable)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return
        if (dataList.isEmpty()) return
        val size = dataList.size
        // Derived widths stay stored, so later draws skip this until reset. Example: width 300,
        // divider 10, 5 bars gives bar width (300 - 40) / 5 = 52; width 300, bar 40, 5 bars gives
        // divider (300 - 200) / 4 = 25. A single bar with no divider keeps divider 0.
        if (dividerWidth > 0 && barWidth == 0f) {  // assign barWidth
            barWidth = (width - dividerWidth * (size - 1)) / size
        } else if (dividerWidth == 0f && size != 1) { // assign dividerWidth
            dividerWidth = (width - barWidth * size) / (size - 1)
        }
        drawHeight = height - chartTopPadding
        // Pixels per data unit, e.g. drawHeight 160 with max 80 gives 2 px.
        val heightUnitLength = 1.0f * drawHeight / max
        // Coordinates are empty after setData or reset, which marks this draw as the one that
        // records layout.
        val firstTime = xCoordinates.isEmpty()
        val wholeBarWidth = barWidth + (barWidth + dividerWidth) * (size - 1)
        // Unused width spread evenly per bar, e.g. bars 40 and divider 10 over 5 bars span 240 of
        // 300, so each pitch gains 12.
        val space = (width - wholeBarWidth) / size
        if (firstTime) {
            xLeft = 0F
            xRight = 0F
        }
        // draw bars
        dataList.forEachIndexed { index, data ->
            drawBar(canvas, heightUnitLength, index, data, firstTime, space)
        }
        // draw dash lines
        if (drawDashLine) {
            // Guide-line y values are recorded only here, so with dash lines off the callback
            // receives an empty y list.
            drawGuideLines(canvas, firstTime)
        }
        if (firstTime) {
            coordinatesCallback?.invoke(xCoordinates, yCoordinates)
        }
    }

    data class UsageData(
        val first: Float,
        val second: Float,
        val third: Float,
        val forth: Float,
        val default: Float,
        val text: String?
    ) {
        /**
         * A nonzero default overrides the sum of the four segments.
         */
        val value: Float get() = if (default == 0f) first + second + third + forth else default
    }

    data class IndicatorColor(
        val first: Int,
        val second: Int,
        val third: Int,
        val forth: Int,
        val default: Int,
        val background: Int
    )

    /**
     * @property timeType the source data type
     * @property needCorner if data needs a rounded corner
     */
    data class ChartDataParam(
        val dataListValue: List<UsageData>,
        val viewType: Int,
        val wellBeingApkVersion: Int,
        val timeType: Int,
        val needCorner: Boolean
    )

    /**
     *  @property minScaleValue min bar height scale
     *  @property maxScaleValue max bar height scale
     *  @property chartTopPaddingValue e.g. 40dp
     *  @property maxValue custom max value
     *  @property drawDashLineValue indicate if lines needs to be drawn
     */
    data class ChartValueParam(
        val minScaleValue: Float,
        val maxScaleValue: Float,
        val rectWidthValue: Float?,
        val dividerWidthValue: Float?,
        val chartTopPaddingValue: Float?,
        val maxValue: Int?,
        val drawDashLineValue: Boolean?
    )

    /**
     * With anim false, bars are drawn at their final height without growing.
     */
    data class ChartAnimAndColorParam(
        val animDurationValue: Int = 750,
        val animInterpolatorValue: Interpolator? = null,
        val anim: Boolean = true,
        var indicatorColorValue: IndicatorColor? = null,
        val spaceColor: Int = Color.WHITE,
        var dashLineColor: Int = Color.WHITE
    )

    /**
     * @property coordinatesCallback receives the bar center x values and the guide line y values
     * @property maxValueComputer may replace the max value computed from the data
     */
    data class ChartCallBack(
        val maxValueComputer: ((Int) -> Int)?,
        val coordinatesCallback: ((List<Float>, List<Float>) -> Unit)?
    )
}
