package com.platform.usercenter.vip.utils.dynamicui.method

import androidx.recyclerview.widget.RecyclerView

/**
 * Listeners of the dynamic cards.
 */
object DyListenerMethod {

    /**
     * Reports the horizontal scroll progress of the list (0 at the start, 1 at the end) to the
     * slide indicator on every scroll.
     */
    @JvmStatic
    fun bindIndicatorScrollListener(recyclerView: RecyclerView, onSlide: (Float) -> Unit) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val range = rv.computeHorizontalScrollRange() - rv.computeHorizontalScrollExtent()
                onSlide(if (range <= 0) 0f else rv.computeHorizontalScrollOffset().toFloat() / range)
            }
        })
    }
}
