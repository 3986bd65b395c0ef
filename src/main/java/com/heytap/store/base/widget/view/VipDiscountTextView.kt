package com.heytap.store.base.widget.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A goods card's member price: the member tip (e.g. the level's name) beside or, when [isVertical],
 * above the discounted price.
 */
open class VipDiscountTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val vipTip = TextView(context)
    private val discountTip = TextView(context)

    var isVertical: Boolean = false
        set(value) {
            field = value
            orientation = if (value) VERTICAL else HORIZONTAL
        }

    init {
        orientation = HORIZONTAL
        addView(vipTip)
        addView(discountTip)
    }

    fun setVipTip(tip: String?) {
        vipTip.text = tip ?: ""
    }

    fun setDiscountTip(tip: String?) {
        discountTip.text = tip ?: ""
    }
}
