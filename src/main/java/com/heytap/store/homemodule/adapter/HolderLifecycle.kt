package com.heytap.store.homemodule.adapter

/**
 * A holder that wants to hear its own window and recycle events; HomeMainAdapter calls these after
 * its watchers (attach only while the page is visible).
 */
interface HolderLifecycle {

    fun onViewAttachToWindow()

    fun onViewDetachedFromWindow()

    fun onViewRecycled()
}
