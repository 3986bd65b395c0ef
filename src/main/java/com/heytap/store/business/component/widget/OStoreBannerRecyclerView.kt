/*
 * A RecyclerView with two opt-in behaviours. It can attach a LinearSnapHelper, at most once. It
 * can also carry a flag that makes it ask its parent not to intercept on each touch-down it sees,
 * so outer scrolling views do not take the drag.
 */
package com.heytap.store.business.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * The component banner's list. [bingGallerySnapHelper] makes it stop on a page ([snapHelper]);
 * with [setDisallowParentInterceptDownEvent] a touch on it keeps its drag from the parents.
 */
class OStoreBannerRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var snapHelper: SnapHelper? = null
        private set
    private var disallowParentIntercept = false

    fun bingGallerySnapHelper() {
        // A second call keeps the first helper; attaching a second snap helper to the same list
        // would throw.
        if (snapHelper != null) return
        snapHelper = LinearSnapHelper().also { it.attachToRecyclerView(this) }
    }

    fun setDisallowParentInterceptDownEvent(disallow: Boolean) {
        disallowParentIntercept = disallow
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN && disallowParentIntercept) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        // After asking the parent, the list still runs its own interception as usual.
        return super.onInterceptTouchEvent(e)
    }
}
