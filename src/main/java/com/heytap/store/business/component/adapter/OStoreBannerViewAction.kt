/*
 * Lets an OStoreBannerView be driven through IBannerAction: position queries read its recycler or
 * pager, and pause and resume stop or start it. Every query returns -1 or null when no banner was
 * given.
 */
package com.heytap.store.business.component.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.store.business.component.listener.IBannerAction
import com.heytap.store.business.component.widget.banner.OStoreBannerView

class OStoreBannerViewAction(val banner: OStoreBannerView?): IBannerAction {

    override fun available(position: Int): Boolean {
        return banner != null
    }

    override fun findViewByPosition(position: Int): View? {
        // Null unless the banner's layout manager is a LinearLayoutManager.
        return ((banner?.recyclerView?.layoutManager) as? LinearLayoutManager)?.findViewByPosition(position)
    }

    override fun getCurrentPosition(): Int {
        return banner?.let {
            // This return leaves the function directly, giving -1 when there is no viewPager2.
            return it.viewPager2?.currentItem ?: -1
        } ?: -1
    }

    override fun getFirstPosition(): Int {
        return banner?.findFirstPosition() ?: -1
    }

    override fun getRealPosition(position: Int): Int {
        return banner?.getRealPosition(position) ?: -1
    }

    override fun pause() {
        banner?.stop()
    }

    override fun resume() {
        banner?.start()
    }
}
