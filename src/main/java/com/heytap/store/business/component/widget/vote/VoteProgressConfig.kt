/*
 * Immutable settings that VoteProgressView.config applies: fallback bar height, track and fill
 * colors, animation duration in milliseconds, corner radius and whether to animate.
 */
package com.heytap.store.business.component.widget.vote

import android.graphics.Color
import androidx.annotation.ColorInt
import com.heytap.store.platform.tools.SizeUtils

data class VoteProgressConfig(
    val height: Float = SizeUtils.dp2px(29f).toFloat(),
    @ColorInt val backgroundColor: Int = Color.parseColor("#FAFAFA"),
    @ColorInt val progressColor: Int = Color.parseColor("#0D000000"),
    val duration: Long = 400L,
    val radius: Float = SizeUtils.dp2px(4f).toFloat(),
    val needAnimation: Boolean = true,
)
