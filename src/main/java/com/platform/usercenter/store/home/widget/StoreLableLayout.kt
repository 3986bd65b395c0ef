package com.platform.usercenter.store.home.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.heytap.store.platform.tools.DisplayUtil

/** One row of a shop's labels, in the given order, 4 dp apart. */
class StoreLableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    /** Shows [labels] in place of the ones shown before. */
    fun setData(labels: List<TextView>) {
        removeAllViews()
        labels.forEachIndexed { index, label ->
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            if (index > 0) params.marginStart = DisplayUtil.dip2px(4f)
            addView(label, params)
        }
    }
}
