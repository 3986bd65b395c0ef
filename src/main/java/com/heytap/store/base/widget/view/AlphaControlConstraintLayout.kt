/*
 * A ConstraintLayout that ignores touches while it is faded. Each setAlpha call records whether
 * the new alpha is above a threshold, and dispatchTouchEvent swallows every event while it is not.
 */
package com.heytap.store.base.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout
import com.heytap.store.business.component.widget.IAlphaControlViewGroup

/**
 * 控制アルファ
 */
class AlphaControlConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IAlphaControlViewGroup {
    private var touchable = true
    private var threshold = 0.8f
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!touchable) {
            // Returning true marks the event as consumed, so neither the children nor the views
            // below receive it.
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun setAlpha(alpha: Float) {
        touchable = alpha > threshold
        super.setAlpha(alpha)
    }

    override fun setAlphaThreshold(threshold: Float) {
        // This takes effect at the next setAlpha call, because touchable is not recomputed here.
        this.threshold = threshold
    }
}
