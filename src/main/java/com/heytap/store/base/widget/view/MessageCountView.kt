/*
 * Draws a message icon with a count badge pinned to its top end corner, all built in code. setData
 * keeps messageCount and the badge text in step, and it pops the badge when the count changes and
 * animation is on. updateMessageView swaps the icon and badge colours for light or dark
 * backgrounds. Taps on the icon reach the callback with the count last passed to setData.
 */
package com.heytap.store.base.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.listener.NoFastClickListener
import com.oplus.member.R

/** The message icon of the store toolbars, with a badge of the unread count. */
class MessageCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val icon = ImageView(context)
    private val tips = TextView(context)
    private var callback: MessageViewCallback? = null
    private var needAnim = false
    private var isLightStyle = false
    var messageCount = 0L
        private set

    init {
        // The icon is 28dp square with a seventh of that (4dp) as margin on each side. When the
        // frame wraps its content it is 36dp, and the badge at its top end overlaps the icon's
        // corner.
        val size = DisplayUtil.dip2px(28f)
        icon.setImageResource(R.drawable.widget_nav_bar_message_icon_dark)
        icon.contentDescription = context.getString(R.string.pf_core_message)
        addView(icon, LayoutParams(size, size).apply { setMargins(size / 7, size / 7, size / 7, size / 7) })
        tips.setBackgroundResource(R.drawable.pf_core_badge_bg)
        tips.gravity = Gravity.CENTER
        tips.textSize = 10f
        tips.minWidth = DisplayUtil.dip2px(16f)
        tips.setTextColor(ContextCompat.getColorStateList(context, R.color.pf_core_cart_tips_dark_color))
        tips.visibility = View.GONE
        addView(tips, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        icon.setOnClickListener(object : NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
            override fun onNoFastClick(v: View) {
                callback?.onClick(messageCount)
            }
        })
    }

    fun setCallback(callback: MessageViewCallback?) {
        this.callback = callback
    }

    /** Whether a new unread count pops the badge. */
    fun setNeedAnim(needAnim: Boolean) {
        this.needAnim = needAnim
    }

    /** Shows [count] unread messages: no badge at 0, "..." above 99. */
    fun setData(count: Long) {
        // The comparison happens before messageCount is overwritten: 5 then 5 leaves the badge
        // still, while 5 then 120 shows "..." and pops it. Zero or a negative count hides the
        // badge with no animation, and the stored 0 makes the next positive count count as a
        // change.
        val changed = count != messageCount
        messageCount = count
        if (count <= 0L) {
            tips.visibility = View.GONE
        } else {
            tips.visibility = View.VISIBLE
            tips.text = if (count > 99) "..." else count.toString()
            if (changed) resetAnim()
        }
    }

    /** Pops the badge again (when animation is on and a badge shows). */
    fun resetAnim() {
        // Clearing first stops a running pop even when no new one starts, for example after the
        // badge was hidden or animation was turned off. A new pop grows from 40% to full size
        // about the badge centre in 300ms.
        tips.clearAnimation()
        if (!needAnim || tips.visibility != View.VISIBLE) return
        tips.startAnimation(ScaleAnimation(0.4f, 1f, 0.4f, 1f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f).apply { duration = 300 })
    }

    /** Light icon for dark backgrounds ([isLightStyle] true), else the dark one; force dark is kept off. */
    fun updateMessageView(isLightStyle: Boolean) {
        this.isLightStyle = isLightStyle
        // Turning force dark off stops the system from recolouring the icon and badge colours
        // picked here for the background.
        icon.isForceDarkAllowed = false
        tips.isForceDarkAllowed = false
        icon.setImageResource(
            if (isLightStyle) R.drawable.widget_nav_bar_message_icon_light else R.drawable.widget_nav_bar_message_icon_dark
        )
        tips.setTextColor(ContextCompat.getColorStateList(context,
            if (isLightStyle) R.color.pf_core_cart_tips_light_color else R.color.pf_core_cart_tips_dark_color))
    }
}
