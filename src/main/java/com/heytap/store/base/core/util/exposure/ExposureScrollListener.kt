package com.heytap.store.base.core.util.exposure

import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the exposures of a list's rows as it scrolls: when the list comes to rest, and while it
 * moves each time the scroll since the last report passes a fifth of the screen
 * (ExposureScrolledPercentsCondition) along [orientation].
 */
class ExposureScrollListener @JvmOverloads constructor(
    private val orientation: Int = RecyclerView.VERTICAL
) : RecyclerView.OnScrollListener() {

    private var delta = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        delta += if (orientation == RecyclerView.VERTICAL) dy else dx
        if (ExposureScrolledPercentsCondition(delta, orientation).accept(delta)) {
            delta = 0
            ExposureUtil.getInstance().delayExposure(recyclerView)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            delta = 0
            ExposureUtil.getInstance().delayExposure(recyclerView)
        }
    }
}
