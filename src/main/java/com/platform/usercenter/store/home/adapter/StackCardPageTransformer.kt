/*
 * Lays out ViewPager2 pages as a stack. Pages at or before the current one stay full size and
 * slide left. Later pages shrink, drop lower in Z and sit behind it. Pages past position 3 are
 * hidden.
 */
package com.platform.usercenter.store.home.adapter

import android.view.View

import androidx.viewpager2.widget.ViewPager2

const val mTranslation = 3 * 10 + 31f

class StackCardPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        if (position > 3) {
            // 隐藏不在范围内的页面
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            val scaleFactor = (view.width - (100 * position)) / view.width
            view.translationZ = 20 * scaleFactor
            if (position <= 0f) {
                view.scaleX = 1f
                view.scaleY = 1f
                view.translationX = view.width / 3f * position
                view.isClickable = true
            } else if (position > 0f) { // 底部卡片
                val s = 1f * scaleFactor
                view.scaleX = s
                view.scaleY = s

                // mTranslation evaluates to 61. Example: width 600 at position 1 gives scale
                // (600-100)/600 ≈ 0.83, translationZ ≈ 16.7 and translationX = -600 + 61 = -539,
                // so the card sits 61 px right of the front card.
                val translateXPosition = (-view.width * position) + (mTranslation * position)
                view.translationX = translateXPosition
                view.isClickable = false
            }
        }
    }
}
