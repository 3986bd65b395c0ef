/*
 * Clips its children's drawing to a region whose top edge is a downward-bowing curve above a
 * flat-sided rectangle. Callers turn clipping on with isNeedClip, which also forces the full arc
 * height, or drive the curve with setArcHeight; both invalidate, so dispatchDraw rebuilds the path
 * from the current width and height.
 */
package com.heytap.store.homemodule.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 圆弧形container
 */
class ArcConstraintLayout : ConstraintLayout {
    private var mArcHeight = 0f
    private var needClip = false

    companion object {
        const val MAX_ARC_HEIGHT = 24f
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val mPath = Path()

    override fun dispatchDraw(canvas: Canvas) {
        if (needClip) {
            // 顶部按圆弧裁剪
            mPath.reset()
            // The path starts at the origin after reset; with the control point at twice the arc
            // height, the curve's midpoint lies at 0.25·0 + 0.5·2h + 0.25·0 = h, so a height of 24
            // dips exactly 24 px at the centre.
            mPath.quadTo((width / 2).toFloat(), 2 * mArcHeight, width.toFloat(), 0f)
            mPath.lineTo(width.toFloat(), height.toFloat())
            mPath.lineTo(0f, height.toFloat())
            mPath.close()
            canvas.clipPath(mPath)
        }
        super.dispatchDraw(canvas)
    }

    fun isNeedClip(needClip: Boolean) {
        this.needClip = needClip
        mArcHeight = MAX_ARC_HEIGHT
        invalidate()
    }

    fun setArcHeight(arcHeight: Float) {
        // Any height above MAX_ARC_HEIGHT is stored as 24, e.g. 30 becomes 24 while 10 stays 10;
        // clipping is on for any nonzero argument.
        mArcHeight = if ((mArcHeight == 0f && arcHeight - mArcHeight > MAX_ARC_HEIGHT) ||
            arcHeight > MAX_ARC_HEIGHT) {
            MAX_ARC_HEIGHT
        } else {
            arcHeight
        }
        needClip = arcHeight != 0f
        invalidate()
    }
}
