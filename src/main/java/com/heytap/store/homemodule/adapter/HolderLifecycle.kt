package com.heytap.store.homemodule.adapter

/**
 * A holder that wants to hear its own window and recycle events (HomeCouponHolder drops its view
 * model callback when recycled); HomeMainAdapter calls these after its watchers (attach only while
 * the page is visible). Each does nothing unless the holder overrides it.
 */
interface HolderLifecycle {

    fun onViewAttachToWindow() {}

    fun onViewDetachedFromWindow() {}

    fun onViewRecycled() {}
}
