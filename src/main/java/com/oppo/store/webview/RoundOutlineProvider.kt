package com.oppo.store.webview

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.heytap.store.platform.tools.SizeUtils

/**
 * Rounds the web panel. On a small screen the panel sits at the bottom edge, so only its top
 * corners are rounded (24 dp); elsewhere it floats as a card with all four corners rounded (22 dp).
 */
class RoundOutlineProvider(private val isSmallScreen: Boolean) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val radius = SizeUtils.dp2px(if (isSmallScreen) 24 else 22).toFloat()
        // Drawing the round rect past the bottom edge leaves the bottom corners square.
        val bottom = if (isSmallScreen) view.height + radius.toInt() else view.height
        outline.setRoundRect(0, 0, view.width, bottom, radius)
    }
}
