/*
 * Decides whether a list scroll has moved far enough to count for exposure, by comparing the
 * scroll offset with a fifth of the screen size along the list's axis.
 */
package com.heytap.store.base.core.util.exposure

import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.tools.DeviceUtils
import kotlin.math.abs

/**
 * 滚动偏移量超过屏幕五分之一时的曝光条件
 */
class ExposureScrolledPercentsCondition : IExposureCondition<Int> {
    private var delta = 0
    private var orientation = RecyclerView.VERTICAL

    /**
     * @param delta 滚动的偏移量
     * @param orientation 列表的方向 Horizontal or Vertical
     */
    constructor(delta: Int, orientation: Int) {
        this.delta = delta
        this.orientation = orientation
    }

    /**
     * @param delta 滚动的偏移量
     */
    constructor(delta: Int) {
        // Orientation stays vertical with this constructor.
        this.delta = delta
    }

    /**
     * Uses the delta given at construction. For example, a screen height of 2400 gives a threshold
     * of 480, so a delta of -500 passes and 480 does not.
     */
    override fun accept(value: Int): Boolean {
        return if (orientation == RecyclerView.VERTICAL) {
            abs(delta) > (DeviceUtils.getScreenHeight() / 5)
        } else {
            abs(delta) > (DeviceUtils.getScreenWidth() / 5)
        }
    }
}
