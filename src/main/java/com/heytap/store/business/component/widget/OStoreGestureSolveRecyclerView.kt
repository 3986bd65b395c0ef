package com.heytap.store.business.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs

/**
 * A horizontally scrolling list inside another list or pager: while intercepting is on, a horizontal
 * drag the list can follow is kept from the parents, a vertical one is left to them.
 */
class OStoreGestureSolveRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var isInterCept = true
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    private var snapHelper: SnapHelper? = null

    /** Makes the list stop on an item after a fling (the pad gallery). */
    fun bingGallerySnapHelper() {
        if (snapHelper != null) return
        snapHelper = LinearSnapHelper().also { it.attachToRecyclerView(this) }
    }

    fun getSnapHelper(): SnapHelper? = snapHelper

    fun setIsInterCept(isInterCept: Boolean) {
        this.isInterCept = isInterCept
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isInterCept) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x
                    downY = ev.y
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = ev.x - downX
                    val dy = ev.y - downY
                    if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                        val horizontal = abs(dx) > abs(dy)
                        parent?.requestDisallowInterceptTouchEvent(horizontal && canScrollHorizontally(if (dx > 0) -1 else 1))
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
