package com.heytap.store.business.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Hosts a horizontal ViewPager2 inside a list: while intercepting is on, a horizontal drag that the
 * pager can follow is kept from the parents (an outer pager or list), a vertical one is left to them.
 */
class OStoreGestureSolveViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var viewPager: ViewPager2? = null
    private var isInterCept = true
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    fun bindViewPager(viewPager: ViewPager2?) {
        this.viewPager = viewPager
    }

    fun setIsInterCept(isInterCept: Boolean) {
        this.isInterCept = isInterCept
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val pager = viewPager
        if (isInterCept && pager != null && pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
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
                        // A horizontal drag the pager can follow stays here; anything else goes back to the parents.
                        val horizontal = abs(dx) > abs(dy)
                        parent?.requestDisallowInterceptTouchEvent(horizontal && pager.canScrollHorizontally(if (dx > 0) -1 else 1))
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
