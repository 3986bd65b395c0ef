/*
 * Draws one side of a vote bar as a custom View. onDraw uses isLeft to pick drawLeft or drawRight.
 * Each draw fills the shape with either a flat bgColor or a horizontal gradient from startColor to
 * endColor. The shape is a full pill when isFull is set. Otherwise it is a half-round outer end
 * joined to a slanted inner end. The setters and startAnima only store values, so the change
 * appears on the next draw.
 */
package com.heytap.store.business.component.widget.pk

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.heytap.store.platform.tools.SizeUtils

class PkProgressView : View {
    private val paint: Paint = Paint()
    private var isLeft: Boolean = true
    /**
     * Horizontal inset of the slanted inner edge, converted from 9dp to pixels.
     */
    private var offset = SizeUtils.dp2px(9f)
    private var startColor = 0
    private var endColor = 0
    /**
     * When true, the shape is painted in plain bgColor instead of the gradient.
     */
    private var isStartAnima = false
    private var isFull = false
    private var bgColor = 0


    constructor(context: Context) : super(context) {
        paint.isAntiAlias = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paint.isAntiAlias = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        paint.isAntiAlias = true
    }

    private fun drawLeft(canvas: Canvas?) {
        if (isStartAnima) {
            // The reset drops any gradient shader left from an earlier draw, which would otherwise
            // hide the plain color.
            paint.reset()
            paint.isAntiAlias = true
            paint.color = bgColor
        } else {
            // startColor sits at the outer left edge and endColor at the right edge.
            val linearGradient = LinearGradient(0f, 0f, measuredWidth.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP)
            paint.isAntiAlias = true
            paint.shader = linearGradient
        }
        if (isFull) {
            val rsfullRect = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            canvas?.drawRoundRect(rsfullRect, 90f, 90f, paint)
        } else {
            val rectF = RectF(0f, 0f, measuredHeight.toFloat(), measuredHeight.toFloat())
            // The square of side measuredHeight at the left edge, swept 180° from 90°, gives the
            // left semicircle cap.
            canvas?.drawArc(rectF, 90f, 180f, true, paint)
            // The top edge reaches the full width and the bottom stops offset short. For example,
            // width 200, height 20 and offset 9px give corners (10,0), (200,0), (191,20), (10,20).
            val path = SimplePath.buildle().moveTo((measuredHeight / 2).toFloat(), 0f).lineTo(measuredWidth.toFloat(), 0f, SizeUtils.dp2px(6f), SizeUtils.dp2px(6f)).lineTo(measuredWidth - offset, measuredHeight.toFloat(), SizeUtils.dp2px(6f), SizeUtils.dp2px(6f)).lineTo((measuredHeight / 2).toFloat(), measuredHeight.toFloat()).close().build()
            canvas?.drawPath(path, paint)
        }
    }

    private fun drawRight(canvas: Canvas?) {
        if (isStartAnima) {
            paint.reset()
            paint.isAntiAlias = true
            paint.color = bgColor
        } else {
            // The gradient is reversed so that startColor sits on the right outer edge, mirroring
            // the left side.
            val linearGradient = LinearGradient(measuredWidth.toFloat(), 0f, 0f, 0f, startColor, endColor, Shader.TileMode.CLAMP)
            paint.isAntiAlias = true
            paint.shader = linearGradient
        }

        if (isFull) {
            val rsfullRect = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            canvas?.drawRoundRect(rsfullRect, 90f, 90f, paint)
        } else {
            val rectF = RectF((measuredWidth - measuredHeight).toFloat(), 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            // Sweeping from 270° through 180° draws the right-hand semicircle in the square at the
            // right edge.
            canvas?.drawArc(rectF, 270f, 180f, true, paint)
            // Mirror of the left path: the bottom edge reaches x=0 and the top edge starts at
            // offset, so the slant leans the opposite way.
            val path = SimplePath.buildle().moveTo((measuredWidth - measuredHeight / 2).toFloat(), measuredHeight.toFloat()).lineTo(0f, measuredHeight.toFloat(), SizeUtils.dp2px(6f), SizeUtils.dp2px(6f)).lineTo(offset, 0f, SizeUtils.dp2px(6f), SizeUtils.dp2px(6f)).lineTo((measuredWidth - measuredHeight / 2).toFloat(), 0f).close().build()
            canvas?.drawPath(path, paint)
        }
    }

    /**
     * 默认是否动画
     */
    fun startAnima(isStartAnima: Boolean, isFull: Boolean = false) {
        // When omitted, isFull falls back to false.
        this.isStartAnima = isStartAnima
        this.isFull = isFull
    }

    /**
     * 外部控制view的左右位置
     * @param isLeft Boolean 是否左栏
     */
    fun isLeft(isLeft: Boolean) {
        this.isLeft = isLeft
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isLeft) {
            drawLeft(canvas)
        } else {
            drawRight(canvas)
        }
    }

    /**
     * 设置背景颜色
     * @param bgColor Int
     */
    fun setBgColor(bgColor: Int) {
        // Used only while isStartAnima is true.
        this.bgColor = bgColor
    }

    fun setColorEnd(endColor: Int) {
        this.endColor = endColor
    }

    fun setColorStart(startColor: Int) {
        this.startColor = startColor
    }
}
