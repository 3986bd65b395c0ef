package com.heytap.store.business.component.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.heytap.store.base.widget.banner.listener.OnPageChangeListener
import com.heytap.store.base.widget.recycler.BannerIndicatorView
import com.heytap.store.business.component.adapter.banner.OStoreBannerViewAdapter
import com.heytap.store.business.component.entity.BannerDetail
import listener.BannerActionListener

/**
 * The community banner's pager: a ViewPager2 over an [OStoreBannerViewAdapter], endless for more
 * than one picture (it starts at [findFirstPosition], a page showing the first picture), turned
 * every [LOOP_INTERVAL] ms while auto-loop is on and nobody touches it, with one dot per picture.
 */
class OStoreBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val viewPager2: ViewPager2 = ViewPager2(context)

    /** The list the pager shows its pages in (the pager's only child). */
    val recyclerView: RecyclerView
        get() = viewPager2.getChildAt(0) as RecyclerView

    val currentItem: Int
        get() = viewPager2.currentItem

    private var realCount = 0
    private var autoLoop = true
    private var looping = false
    private var resumeAfterTouch = false
    private var disallowParentInterceptDownEvent = false
    private var indicator: BannerIndicatorView? = null
    private var pageChangeListener: OnPageChangeListener? = null

    private val loopTask = object : Runnable {
        override fun run() {
            if (!looping || realCount < 2) return
            viewPager2.currentItem = viewPager2.currentItem + 1
            postDelayed(this, LOOP_INTERVAL)
        }
    }

    init {
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                pageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                indicator?.setCurrentPosition(getRealPosition(position))
                pageChangeListener?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                pageChangeListener?.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * Shows [list] with corners of [itemCorners] px, the dots in [indicator] (hidden for one
     * picture) and reports a picture's tap to [clickAction] (2, page, picture index).
     */
    fun setData(
        list: List<BannerDetail>,
        indicator: BannerIndicatorView?,
        itemCorners: Float,
        clickAction: ((Int, Long, Int) -> Unit)?
    ) {
        stop()
        realCount = list.size
        val adapter = OStoreBannerViewAdapter(list, this, itemCorners)
        adapter.mClickAction = clickAction?.let { action ->
            object : BannerActionListener {
                override fun invoke(type: Any?, position: Any?, realPosition: Any?): Any {
                    action(type as Int, position as Long, realPosition as Int)
                    return Unit
                }
            }
        }
        viewPager2.adapter = adapter
        viewPager2.setCurrentItem(findFirstPosition(), false)
        this.indicator = indicator?.apply {
            visibility = if (realCount > 1) View.VISIBLE else View.GONE
            setDotsCount(realCount)
            setCurrentPosition(0)
        }
        start()
    }

    /** The first page: one in the middle of the endless pages that shows the first picture. */
    fun findFirstPosition(): Int {
        if (realCount < 2) return 0
        val middle = Int.MAX_VALUE / 2
        return middle - middle % realCount
    }

    /** The picture index a page shows (-1 with no pictures). */
    fun getRealPosition(position: Int): Int = if (realCount == 0) -1 else position % realCount

    fun setAutoLoop(autoLoop: Boolean) {
        this.autoLoop = autoLoop
        if (!autoLoop) stop()
    }

    fun setMOnPageChangeListener(listener: OnPageChangeListener?) {
        pageChangeListener = listener
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        viewPager2.setCurrentItem(item, smoothScroll)
    }

    /** With true, a touch that starts on the banner keeps the parent from taking the gesture. */
    fun setDisallowParentInterceptDownEvent(disallowParentInterceptDownEvent: Boolean) {
        this.disallowParentInterceptDownEvent = disallowParentInterceptDownEvent
    }

    /** Starts turning the pages (auto-loop on and more than one picture). */
    fun start() {
        removeCallbacks(loopTask)
        looping = autoLoop && realCount > 1
        if (looping) postDelayed(loopTask, LOOP_INTERVAL)
    }

    fun stop() {
        looping = false
        removeCallbacks(loopTask)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (disallowParentInterceptDownEvent) parent?.requestDisallowInterceptTouchEvent(true)
                if (looping) {
                    stop()
                    resumeAfterTouch = true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (resumeAfterTouch) {
                resumeAfterTouch = false
                start()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    private companion object {
        const val LOOP_INTERVAL = 3000L
    }
}
