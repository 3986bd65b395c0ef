/*
 * Refresh layout whose touch handling can be switched off and whose inherited mFloorDuration can
 * be set from outside.
 */
package com.heytap.store.homemodule.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class OStoreSmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : SmartRefreshLayout(context, attributeSet) {

    var canTouch = true

    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        // With canTouch false, events never reach the layout or its children and are reported as
        // unhandled.
        if (canTouch) {
            return super.dispatchTouchEvent(e)
        }
        return false
    }

    fun setFloorDuration(floorDuration: Int) {
        mFloorDuration = floorDuration
    }
}
