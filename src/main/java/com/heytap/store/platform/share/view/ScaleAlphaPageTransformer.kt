package com.heytap.store.platform.share.view

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** The poster pager's page change: side pages shrink and fade as they move off centre. */
class ScaleAlphaPageTransformer : ViewPager2.PageTransformer {
    private var scaleEnabled = true
    private var alphaEnabled = true

    /** Which of the two effects the pages get. */
    fun setType(scale: Boolean, alpha: Boolean) {
        scaleEnabled = scale
        alphaEnabled = alpha
    }

    override fun transformPage(page: View, position: Float) {
        val offset = abs(position).coerceAtMost(1f)
        if (scaleEnabled) {
            val scale = 1f - (1f - MIN_SCALE) * offset
            page.scaleX = scale
            page.scaleY = scale
        }
        if (alphaEnabled) {
            page.alpha = 1f - (1f - MIN_ALPHA) * offset
        }
    }

    companion object {
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.5f
    }
}
