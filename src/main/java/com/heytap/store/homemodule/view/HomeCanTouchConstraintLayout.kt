/*
 * Ignores all touch input unless canTouch is true, and it starts as false.
 */
package com.heytap.store.homemodule.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class HomeCanTouchConstraintLayout : ConstraintLayout {

    var canTouch = false

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet)

    /**
     * Returning false tells the parent this view did not handle the event.
     */
    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        return if (canTouch) {
            super.dispatchTouchEvent(e)
        } else {
            false
        }
    }
}
