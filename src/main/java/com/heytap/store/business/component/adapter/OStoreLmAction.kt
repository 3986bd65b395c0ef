/*
 * Adapts a LinearLayoutManager to the banner action interface. Positions pass through unchanged
 * and the first position is 0. The current position is the first visible item. Pause and resume do
 * nothing.
 */
package com.heytap.store.business.component.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.store.business.component.listener.IBannerAction
import com.heytap.store.platform.tools.LogUtils

/**
 * Description: Banner 动作
 */
class OStoreLmAction(val bannerLayoutManager: LinearLayoutManager?) : IBannerAction {

    override fun getFirstPosition(): Int {
        return 0
    }

    override fun getRealPosition(position: Int): Int {
        return position
    }

    override fun getCurrentPosition(): Int {
        LogUtils.d("OStoreLmAction", "getCurrentPosition =" + (bannerLayoutManager?.findFirstVisibleItemPosition() ?: 0))
        // A -1 from findFirstVisibleItemPosition, meaning no visible item, is returned as is; only
        // a null layout manager gives 0.
        return bannerLayoutManager?.findFirstVisibleItemPosition()?: 0
    }
    override fun findViewByPosition(position: Int): View? {
        return bannerLayoutManager?.findViewByPosition(position)
    }

    override fun pause() {
    }

    override fun resume() {
    }
}
