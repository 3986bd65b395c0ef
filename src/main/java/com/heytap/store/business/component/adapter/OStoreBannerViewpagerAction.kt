/*
 * Implements IBannerAction over a banner that may be null, letting callers check positions, look
 * up item views and stop or start auto-play through one interface. Every method falls back to
 * false, null or -1, or does nothing, when the banner is null. getFirstPosition is fixed at 0.
 */
package com.heytap.store.business.component.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.store.base.widget.banner.Banner
import com.heytap.store.business.component.listener.IBannerAction

class OStoreBannerViewpagerAction(val banner: Banner<*, *>?):IBannerAction {

    override fun available(position: Int): Boolean {
        if (banner==null){
            return false
        }
        // With looping on and itemCount 5, positions 0 and 4 return false and 1 to 3 return true.
        // With looping off, every position is available.
        return !(banner.isInfiniteLoop && (position == 0 || position+1 == banner.itemCount))
    }

    override fun findViewByPosition(position: Int): View? {
        // Only a LinearLayoutManager can resolve views; any other layout manager yields null.
        return banner?.recyclerView?.layoutManager?.let {
            (it as? LinearLayoutManager)?.findViewByPosition(position)
        }
    }

    override fun getCurrentPosition(): Int {
        return banner?.currentItem ?: -1
    }

    override fun getFirstPosition(): Int {
        return 0
    }

    override fun getRealPosition(position: Int): Int {
        return (banner?.adapter?.getRealPosition(position))?:-1
    }

    override fun pause() {
        banner?.stop()
    }

    override fun resume() {
        banner?.start()
    }
   }
