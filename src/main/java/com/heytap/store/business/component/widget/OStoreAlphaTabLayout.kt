/*
 * Makes a tab layout ignore touches while its alpha is at or below a threshold, which is 0.8
 * unless setAlphaThreshold changes it.
 */
package com.heytap.store.business.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.tabs.TabLayout

/**
 * Description: 带有透明度的TabLayout处理事件冲突
 */
class OStoreAlphaTabLayout
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0 ) : TabLayout(context, attrs, defStyleAttr), IAlphaControlViewGroup {

    private var touchable = true

    private var threshold: Float = 0.8f

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true consumes the event without passing it to the tabs.
        return if (!touchable){
            true
        }else{
            super.dispatchTouchEvent(ev)
        }
    }

    override fun setAlpha(alpha: Float) {
        // For example, with the threshold at 0.8, an alpha of exactly 0.8 blocks touches. A new
        // threshold takes effect only at the next setAlpha call.
        touchable = alpha > threshold
        super.setAlpha(alpha)
    }

    override fun setAlphaThreshold(threshold: Float) {
        this.threshold = threshold;
    }
}
