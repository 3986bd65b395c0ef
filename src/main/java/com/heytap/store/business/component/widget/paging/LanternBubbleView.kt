package com.heytap.store.business.component.widget.paging

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** The small label bubble over a lantern icon (the item's label name). */
class LanternBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val density = resources.displayMetrics.density
        gravity = Gravity.CENTER
        maxLines = 1
        textSize = 9f
        setTextColor(Color.WHITE)
        setPadding((4 * density).toInt(), 0, (4 * density).toInt(), 0)
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#F0523C"))
            cornerRadius = 8 * density
        }
    }

    /**
     * Shows [text]; [followIconMirror] lets the bubble take the layout direction its icon takes (the
     * icon above the title), otherwise it keeps left to right.
     */
    fun setData(text: String, followIconMirror: Boolean) {
        this.text = text
        layoutDirection = if (followIconMirror) View.LAYOUT_DIRECTION_INHERIT else View.LAYOUT_DIRECTION_LTR
    }
}
