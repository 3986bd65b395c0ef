/*
 * Makes a TabLayout swallow all touch input while its alpha is at or below a threshold, so a faded
 * tab bar cannot be tapped. setAlpha recomputes the touchable flag on every call and
 * dispatchTouchEvent reads it; setAlphaThreshold only stores the value, which takes effect at the
 * next setAlpha call.
 */
package com.heytap.store.homemodule.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.tabs.TabLayout
import com.heytap.store.business.component.widget.IAlphaControlViewGroup

/**
 * 透明度不高于阈值时消费掉所有触摸事件
 */
class AlphaControlTabLayout : TabLayout, IAlphaControlViewGroup {
    private var threshold: Float = 0.8F
    private var touchable: Boolean = true

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true reports the event as handled, so no tab receives it.
        return if (!touchable) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    override fun setAlpha(alpha: Float) {
        // The comparison is strict: with the default 0.8, alpha 0.8 blocks touches and 0.81 allows
        // them.
        touchable = alpha > threshold
        super.setAlpha(alpha)
    }

    override fun setAlphaThreshold(threshold: Float) {
        this.threshold = threshold
    }
}
