/*
 * Adapts a BannerLayoutManager to the IBannerAction interface. Every call is passed straight to
 * the wrapped manager, so code that holds only the interface can read the banner's first and
 * current positions, map positions, find a page's view, and pause or resume the banner.
 */
package com.heytap.store.business.component.adapter

import android.view.View
import com.heytap.store.base.widget.recycler.BannerLayoutManager
import com.heytap.store.business.component.listener.IBannerAction

/** The looping banner list's [BannerLayoutManager] as the video manager asks for it. */
class OStoreBannerAction(private val bannerLayoutManager: BannerLayoutManager) : IBannerAction {

    override fun getFirstPosition(): Int = bannerLayoutManager.firstPosition

    override fun getRealPosition(position: Int): Int = bannerLayoutManager.getRealPosition(position)

    override fun getCurrentPosition(): Int = bannerLayoutManager.currentPosition

    override fun findViewByPosition(position: Int): View? = bannerLayoutManager.findViewByPosition(position)

    override fun pause() = bannerLayoutManager.pause()

    override fun resume() = bannerLayoutManager.resume()
}
