/*
 * Keeps a page indicator in step with a ViewPager2 whose adapter exposes realCount. It maps every
 * raw page position onto the real item range with modulo before forwarding it.
 */
package com.heytap.store.homemodule.adapter.viewholder

import androidx.viewpager2.widget.ViewPager2

import com.heytap.store.homemodule.adapter.HomePagingRecomendLargAdapter

class LargeDataPageChangeCallback(
    private val largeCardAdapter: HomePagingRecomendLargAdapter,
    private val holder: HomePagingRecommendHolder
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        holder.indicator.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // With realCount 4, raw position 9 becomes indicator index 1.
        val index = position % largeCardAdapter.realCount
        holder.indicator.onPageScrolled(index, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        holder.indicator.setCurrentPosition(position % largeCardAdapter.realCount)
    }
}
