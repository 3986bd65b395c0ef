/*
 * Gives a view rounded corners by installing an outline provider with the given radius in dp.
 */
package com.platform.usercenter.store.home.util

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.heytap.store.platform.tools.DisplayUtil

object RoundUtil {
    fun setViewRound(view: View, radiusDp: Float) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                // Uses the view's current size each time the outline is computed, so the corners
                // follow any resize.
                outline.setRoundRect(0, 0, v.width, v.height, DisplayUtil.dip2px(radiusDp).toFloat())
                v.clipToOutline = true
            }

        }
    }
}
