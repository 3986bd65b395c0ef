/*
 * Draws a horizontal progress bar: a rounded background track that fills the view, with a fill
 * path drawn over it whose width is a percentage of the view width. setProgress computes the fill
 * rectangle either at once or on each frame of a ValueAnimator that runs from 0 to the target.
 * Each time, it rebuilds mProgressPath and invalidates, so onDraw paints the track and then the
 * fill. onSizeChanged stores the new size and replays setProgress, so the fill follows size
 * changes. Before the first layout mWidth is 0 and the fill is empty. config replaces the colors,
 * radius, duration and default height, but does not redraw.
 */
package com.heytap.store.business.component.widget.vote

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.heytap.store.platform.tools.SizeUtils

class VoteProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Last size from onSizeChanged. setProgress scales the fill by mWidth, so the fill stays empty
     * until the first layout.
     */
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    /**
     * Target progress as a percentage from 0 to 100, kept so onSizeChanged can recompute the fill
     * for a new width.
     */
    private var mProgress: Float = 0f
    private var mBackgroundPaint: Paint = Paint()
    private var mBackgroundColor: Int = Color.parseColor("#FAFAFA")
    private var mBackgroundRect: RectF = RectF()
    private var mProgressPaint: Paint = Paint()
    private var mProgressColor: Int = Color.parseColor("#0D000000")
    private var mProgressRect: RectF = RectF()
    private var mProgressPath: Path = Path()
    private var mRadius: Float = SizeUtils.dp2px(4f).toFloat()
    /**
     * Per-corner radii for Path.addRoundRect in x/y pairs: top-left, top-right, bottom-right,
     * bottom-left. This pattern rounds only the left end, and setProgress reassigns it from the
     * current mRadius on every call.
     */
    private var mRadiusArr: FloatArray = floatArrayOf(mRadius, mRadius, 0f, 0f, 0f, 0f, mRadius, mRadius)
    /**
     * Started only in the animated branch of setProgress, which replaces it on each call. The
     * initial instance gives cancel() a non-null target.
     */
    private var mAnimator: ValueAnimator//动画

    private var mNeedAnimation: Boolean = true

    private var mDuration: Long = 400L

    /**
     * Fallback size used by getMeasureDimension when a spec is not EXACTLY. config overwrites only
     * the height.
     */
    private var mDefaultWidth: Float = SizeUtils.dp2px(360f).toFloat()
    private var mDefaultHeight: Float = SizeUtils.dp2px(29f).toFloat()

    init {
        mAnimator = ValueAnimator.ofInt(0, 100)
        initPaint()
    }

    /**
     * Only EXACTLY specs are honored. AT_MOST and UNSPECIFIED both fall back to the defaults, so
     * wrap_content measures 360dp wide whatever the parent offers.
     */
    private fun getMeasureDimension(widthMeasureSpec: Int, heightMeasureSpec: Int): Pair<Int, Int> {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        //宽度精确值、最大值
        val width: Int = when (widthMode) {
            MeasureSpec.EXACTLY -> sizeWidth
            else -> mDefaultWidth.toInt()
        }

        //高度精确值、最大值
        val height: Int = when (heightMode) {
            MeasureSpec.EXACTLY -> sizeHeight
            else -> mDefaultHeight.toInt()
        }
        return Pair(width, height)
    }

    /**
     * Copies the current color fields into both paints. config calls it again so new colors apply
     * to later draws.
     */
    private fun initPaint() {
        mBackgroundPaint.isAntiAlias = true
        mBackgroundPaint.color = mBackgroundColor
        mBackgroundPaint.style = Paint.Style.FILL

        mProgressPaint.isAntiAlias = true
        mProgressPaint.color = mProgressColor
        mProgressPaint.style = Paint.Style.FILL
    }

    /**
     * Neither invalidates nor rebuilds the fill path. Colors show on the next draw, a new radius
     * only after the next setProgress, and the height only on the next measure.
     */
    fun config(config: VoteProgressConfig) {
        mDefaultHeight = config.height
        mBackgroundColor = config.backgroundColor
        mProgressColor = config.progressColor
        mDuration = config.duration
        mRadius = config.radius
        mNeedAnimation = config.needAnimation
        initPaint()
    }


    /**
     * Removes the frame callback from the current animator, so an animation still running stops
     * rebuilding the path and invalidating the detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAnimator.removeAllUpdateListeners()
    }

    /**
     * The track is drawn first with a uniform radius, then the fill path on top, so the fill's
     * left corners match the track's.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.let {
            it.drawRoundRect(mBackgroundRect, mRadius, mRadius, mBackgroundPaint)
            it.drawPath(mProgressPath, mProgressPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measureDimension: Pair<Int, Int> = getMeasureDimension(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measureDimension.first, measureDimension.second)
    }

    /**
     * Resizes the track to the full view and replays setProgress. In animated mode this restarts
     * the fill animation from 0.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        mBackgroundRect.apply {
            left = 0f
            top = 0f
            right = mWidth.toFloat()
            bottom = mHeight.toFloat()
        }
        setProgress(mProgress)
    }


    /**
     * progress is a percentage. A null color or needAnimation keeps the previous value, while a
     * non-null one is stored and also applies to later calls. Any running animation is cancelled
     * first so two animators never write mProgressRect at once.
     */
    fun setProgress(
        progress: Float,
        @ColorInt color: Int? = null,
        needAnimation: Boolean? = null
    ) {
        mProgress = progress
        color?.let {
            mProgressColor = it
            mProgressPaint.color = it
        }
        needAnimation?.let {
            mNeedAnimation = it
        }
        mAnimator.cancel()
        if (!mNeedAnimation) {//不做动画
            mProgressRect.apply {
                left = 0f
                top = 0f
                // This reduces to mWidth * progress / 100; with width 1000px and progress 37,
                // right = 370. A fill narrower than the radius is widened to it (progress 0.5
                // gives 5px, raised to 12px with a 12px radius) so the rounded end can be drawn. A
                // fill of 0 stays 0 and draws nothing.
                right = (mWidth.toFloat() * ((progress * 100f / 100f)) / 100f)
                if (right > 0f && right < mRadius) {
                    right = mRadius
                }
                bottom = mHeight.toFloat()
            }
            mProgressPath.reset()
            mProgressRect.let {
                // Once the fill comes within one radius of the right edge, all four corners are
                // rounded so it merges with the track's right corners. For example, width 1000,
                // radius 12 and progress 99 give 990 > 988. Below that point only the left corners
                // are rounded and the right end is square.
                if (it.right > mWidth.toFloat() - mRadius) {
                    mRadiusArr = floatArrayOf(
                        mRadius,
                        mRadius,
                        mRadius,
                        mRadius,
                        mRadius,
                        mRadius,
                        mRadius,
                        mRadius
                    )
                    mProgressPath.addRoundRect(it, mRadiusArr, Path.Direction.CW)
                } else {
                    mRadiusArr = floatArrayOf(
                        mRadius,
                        mRadius,
                        0f,
                        0f,
                        0f,
                        0f,
                        mRadius,
                        mRadius
                    )
                    mProgressPath.addRoundRect(it, mRadiusArr, Path.Direction.CW)
                }
            }
            invalidate()
        } else {
            // Always animates from 0 up to the target over mDuration, not from the previously
            // shown value.
            mAnimator = ValueAnimator.ofFloat(0f, progress)
            mAnimator.duration = mDuration
            mAnimator.addUpdateListener {
                val curValue = it.animatedValue as Float
                mProgressRect.apply {
                    left = 0f
                    top = 0f
                    // Applies the same percentage mapping, minimum width and corner choice as the
                    // immediate branch to each animated value.
                    right = (mWidth.toFloat() * ((100f * (curValue)) / 100f)) / 100f
                    if (right > 0f && right < mRadius) {
                        right = mRadius
                    }
                    bottom = mHeight.toFloat()
                }
                mProgressPath.reset()
                mProgressRect.let { r ->
                    if (r.right > mWidth.toFloat() - mRadius) {
                        mRadiusArr = floatArrayOf(
                            mRadius,
                            mRadius,
                            mRadius,
                            mRadius,
                            mRadius,
                            mRadius,
                            mRadius,
                            mRadius
                        )
                        mProgressPath.addRoundRect(r, mRadiusArr, Path.Direction.CW)
                    } else {
                        mRadiusArr = floatArrayOf(
                            mRadius,
                            mRadius,
                            0f,
                            0f,
                            0f,
                            0f,
                            mRadius,
                            mRadius
                        )
                        mProgressPath.addRoundRect(r, mRadiusArr, Path.Direction.CW)
                    }
                }
                invalidate()
            }
            mAnimator.start()
        }
    }

}
