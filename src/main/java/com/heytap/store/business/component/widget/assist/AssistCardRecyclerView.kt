package com.heytap.store.business.component.widget.assist

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * The assist floor's card list: from the touch that starts a drag it keeps the drag from the parent
 * lists; [reset] stops any scroll and gives the touches back to the parents.
 */
class AssistCardRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(e)
    }

    fun reset() {
        stopScroll()
        parent?.requestDisallowInterceptTouchEvent(false)
    }
}
