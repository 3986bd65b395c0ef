package com.heytap.store.homemodule.adapter.viewholder

import android.view.View
import com.heytap.store.base.core.util.exposure.ExposureUtil

/**
 * HomePagingRecommendHolder's item listener: when the item's size changes (rotation, pad window),
 * its exposure is checked again, as the holder does after a page change.
 */
internal class HomeLayoutChangeListener : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            ExposureUtil.getInstance().delayExposure(v)
        }
    }
}
