package com.heytap.store.base.widget.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.heytap.store.base.widget.banner.Banner

/**
 * A row of page dots under a banner: one dot per page, the current page's dot drawn wider and in
 * the selected colour. The page callbacks of the banner move the current dot.
 */
class BannerIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = context.resources.displayMetrics.density
    private var dotsCount = 0
    private var currentPosition = 0
    private var normalColor = Color.parseColor("#4D000000")
    private var selectedColor = Color.parseColor("#E6000000")

    fun setDotsCount(count: Int) {
        dotsCount = count
        if (currentPosition >= count) currentPosition = 0
        requestLayout()
        invalidate()
    }

    /** Dark dots, for a light background. */
    fun setDarkColor(context: Context) {
        normalColor = Color.parseColor("#4D000000")
        selectedColor = Color.parseColor("#E6000000")
        invalidate()
    }

    /** Light dots, for a dark background. */
    fun setLightColor(context: Context) {
        normalColor = Color.parseColor("#4DFFFFFF")
        selectedColor = Color.parseColor("#E6FFFFFF")
        invalidate()
    }

    /** The current page's dot colour. */
    fun setSelectedColor(color: Int) {
        selectedColor = color
        invalidate()
    }

    private var boundPager: ViewPager2? = null
    private val pagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = this@BannerIndicatorView.onPageSelected(position)
    }

    /** One dot per page of [viewPager]; its page changes move the current dot. */
    fun bindViewPager2(viewPager: ViewPager2) {
        boundPager?.unregisterOnPageChangeCallback(pagerCallback)
        boundPager = viewPager
        viewPager.registerOnPageChangeCallback(pagerCallback)
        setDotsCount(viewPager.adapter?.itemCount ?: 0)
        onPageSelected(viewPager.currentItem)
    }

    /** Marks [position] (0-based, wrapped over the dots) as the current page. */
    fun setCurrentPosition(position: Int) = onPageSelected(position)

    /** Takes the banner's page count and current page. */
    fun bindBanner(banner: Banner<*, *>) {
        setDotsCount(banner.realCount)
        onPageSelected(banner.currentItem)
    }

    private var boundList: RecyclerView? = null
    private val listListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val manager = recyclerView.layoutManager as? BannerLayoutManager ?: return
            if (newState == RecyclerView.SCROLL_STATE_IDLE) onPageSelected(manager.currentPosition)
        }
    }

    /** One dot per real page of [recyclerView]'s banner (a BannerLayoutManager list); a settled scroll moves the dot. */
    fun bindRecyclerView(recyclerView: RecyclerView) {
        boundList?.removeOnScrollListener(listListener)
        boundList = recyclerView
        recyclerView.addOnScrollListener(listListener)
        val manager = recyclerView.layoutManager as? BannerLayoutManager
        setDotsCount(manager?.realCount ?: 0)
        manager?.let { onPageSelected(it.currentPosition) }
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    fun onPageScrollStateChanged(state: Int) {
    }

    fun onPageSelected(position: Int) {
        if (dotsCount <= 0) return
        currentPosition = Math.floorMod(position, dotsCount)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (dotsCount == 0) 0 else ((dotsCount + 1) * DOT + (dotsCount - 1) * SPACE) * density
        setMeasuredDimension(resolveSize(width.toInt(), widthMeasureSpec), resolveSize((DOT * density).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = DOT * density / 2
        var left = 0f
        for (i in 0 until dotsCount) {
            val width = if (i == currentPosition) 2 * DOT * density else DOT * density
            paint.color = if (i == currentPosition) selectedColor else normalColor
            canvas.drawRoundRect(left, 0f, left + width, DOT * density, radius, radius, paint)
            left += width + SPACE * density
        }
    }

    private companion object {
        const val DOT = 6f
        const val SPACE = 4f
    }
}
