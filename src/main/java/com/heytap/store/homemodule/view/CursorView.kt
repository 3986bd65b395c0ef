/*
 * Draws a filled shape across the view's width: straight sides run inward from the top corners to
 * 2 dp above the bottom, joined by a curve that sags toward the bottom centre. The path is rebuilt
 * on every onDraw, and setBgColor changes the paint without invalidating, so a new color appears
 * at the next redraw.
 */
package com.heytap.store.homemodule.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.heytap.store.platform.tools.SizeUtils

/**
 * @Description : 首页默认的带弧线的选择器view
 */
class CursorView : View {

    val paint = Paint()

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()
        //底部延伸的比例
        val radio = (this.width / 2 / height)
        //底部延伸高度（距底部）
        val y = height - SizeUtils.dp2px(2.0f)
        //构建路径
        val path = Path()
        path.moveTo(0f, 0f)
        // Example: width 100, height 40, 2 dp = 6 px gives ratio 1.25, y 34 and bottomX 42.5, so
        // the curve runs from x 42.5 to 57.5 and its midpoint sits at (34 + 40) / 2 = 37.
        val bottomX = y * radio
        path.lineTo(bottomX, y)
        path.quadTo(width / 2, height, width - bottomX, y)
        path.lineTo(width, 0f)
        path.close()
        canvas.drawPath(path, paint);
    }

    fun setBgColor(color: Int) {
        paint.color = color
    }
}
