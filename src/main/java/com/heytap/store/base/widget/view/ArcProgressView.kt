/*
 * Draws a thin arc of fixed size, with a centered progress segment over a faint background stroke.
 * onMeasure sets the size and ignores the parent's specs. onSizeChanged then builds the background
 * curve, and the progress segment is cut from that curve with PathMeasure. The background path
 * must therefore exist before the segment is derived.
 */
package com.heytap.store.base.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View
import kotlin.math.max
import kotlin.math.min

class ArcProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    companion object {
        // 总宽度
        private const val TOTAL_WIDTH_DP = 117f 
        // 进度条粗细（线条高度）
        private const val LINE_HEIGHT_DP = 3f           

        /**
         * After conversion to pixels, this serves as both the y of the curve's control point and
         * the measured height of the view.
         */
        private const val DEPTH_DP = 5f
        // 背景色
        private const val BG_COLOR = 0x33FFFFFF       

        private const val PROGRESS_COLOR = 0xFFFFFFFF.toInt() 
    }

    // 画笔
    private var mBgPaint: Paint? = null
    private var mProgressPaint: Paint? = null

    // 路径（弧线）
    private var mBgPath: Path? = null             // 背景路径（一条弧线）
    private var mProgressPath: Path? = null       // 进度路径

    // PathMeasure 用于进度路径计算
    private var mPathMeasure: PathMeasure? = null

    // 进度
    private var mProgress = 0f  //0.0 - 1.0

    init {
        init()
    }

    //dp转px
    private fun dpToPx(dp: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 3, 3dp becomes 9px
        // and 117dp becomes 351px.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun init() {
        // 初始化背景画笔（stroke、圆角端点）
        mBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = BG_COLOR
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(LINE_HEIGHT_DP).toFloat()
            strokeCap = Paint.Cap.ROUND // 两端圆角
        }

        // 初始化进度画笔（表示当前进度）
        mProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = PROGRESS_COLOR
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(LINE_HEIGHT_DP).toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        // 路径
        mBgPath = Path()
        mProgressPath = Path()
        mPathMeasure = PathMeasure()
    }

    /**
     * 更新背景路径（一条弧线），曲线的弯曲程度取决于 DEPTH_DP
     * 使用二次贝塞尔曲线（quadTo）构建
     *
     * 曲线起点 = (halfBar, halfBar)
     * 曲线终点 = (width - halfBar, halfBar)
     */
    private fun updatePaths() {
        val w = width.toFloat()
        // The ends are inset by half the stroke width so the round caps are not clipped at the
        // edges of the view.
        val lineW = dpToPx(LINE_HEIGHT_DP).toFloat()
        // At density 3 the ends sit at y=4.5 and the control point at y=15. The curve's midpoint
        // is then at 0.25*4.5+0.5*15+0.25*4.5=9.75, so the curve sags downward and the 4.5px
        // half-stroke stays inside the 15px height.
        val depth = dpToPx(DEPTH_DP).toFloat()

        // halfBar 为线宽的一半
        val halfBar = lineW / 2f

        // 构建背景路径
        mBgPath!!.reset()
        // 起点（左上）
        mBgPath!!.moveTo(halfBar, halfBar)
        // 控制点在水平中点，depth 决定弯曲程度
        mBgPath!!.quadTo(w / 2f, depth, w - halfBar, halfBar)
        // 结束于 (w - halfBar, halfBar)

        // 同步创建初始的进度路径（由 setProgress 控制）
        updateProgressPath()
    }

    /**
     * 根据 mProgress 更新进度路径（只绘制中间一段，从中点向两侧扩展）
     */
    private fun updateProgressPath() {
        // The segment is centered on the curve's arc-length midpoint. For example, progress 0.5 on
        // a 100px arc keeps lengths 25 to 75.
        mProgressPath!!.reset()

        // The negated comparison treats NaN, which passes through the clamping in setProgress, the
        // same as zero.
        if (!(mProgress > 0f)) {
            // 进度为0时不画
            return
        }

        // 用 PathMeasure 获得基准长度
        mPathMeasure!!.setPath(mBgPath, false)
        // Before the first onSizeChanged call the background path is empty, so the length is 0 and
        // the segment is empty. onSizeChanged later rebuilds the segment from the stored progress.
        val totalLen = mPathMeasure!!.getLength()

        // 中心位置长度
        val center = totalLen * 0.5f

        // 进度半长
        val half = totalLen * mProgress * 0.5f

        // 我们从 (center - half) 截取到 (center + half)，并将此段 path 存到 mProgressPath
        mPathMeasure!!.getSegment(center - half,center + half, mProgressPath, true)
        // 上面的 getSegment 的最后一个参数 startWithMoveTo = true，表示段会以 moveTo 开始
    }

    // 绘制
    override fun onDraw(canvas: Canvas) {
        // 先绘背景
        canvas.drawPath(mBgPath!!, mBgPaint!!)

        // 再绘进度
        if (mProgress > 0f) {
            canvas.drawPath(mProgressPath!!, mProgressPaint!!)
        }
    }

    // 固定尺寸：宽 = TOTAL_WIDTH_DP、高 = DEPTH_DP
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = dpToPx(TOTAL_WIDTH_DP)
        // 高度按曲线弯曲预留
        val height = dpToPx(DEPTH_DP)
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePaths()
    }

    /**
     * 设置线条颜色
     * @param color 例如 Color.WHITE
     */
    fun setPaintColor(color: Int) {
        try {
            mProgressPaint?.color = color

            // The background keeps the RGB of the progress color at alpha 0x33, the same alpha as
            // the default background. Neither paint change requests a redraw.
            val defaultAlpha = 0x33
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)
            val bgColor = Color.argb(defaultAlpha, r, g, b)
            mBgPaint?.color = bgColor
        } catch (e: Exception) {
        }

    }

    /**
     * 设置进度 0f..1f
     */
    fun setProgress(progress: Float) {
        // Clamps the value into 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
        mProgress = max(0f, min(1f, progress))
        updateProgressPath()
        invalidate()
    }
}
