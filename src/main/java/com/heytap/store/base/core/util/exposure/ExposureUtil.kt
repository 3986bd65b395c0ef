package com.heytap.store.base.core.util.exposure

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.oplus.member.R
import org.json.JSONObject

/**
 * Exposure reporting: a view carries the exposure event it stands for (attachExposure) and common
 * properties (attachCommonProperties); delayExposure reports, a moment after a list settles, each
 * attached view that is at least half on screen, once until clearHasExposureSet.
 */
class ExposureUtil private constructor() {

    private val hasExposureSet = HashSet<Exposure>()

    /** When a scroll has moved far enough to report again (see ExposureScrolledPercentsCondition). */
    var scrolledPercentsCondition: IExposureCondition<Int>? = null

    fun clearHasExposureSet() {
        hasExposureSet.clear()
    }

    /** Reports the exposures under [view] after the list has had time to lay out. */
    fun delayExposure(view: View?) {
        view?.postDelayed({ exposeTree(view) }, DELAY_MS)
    }

    private fun exposeTree(view: View) {
        if (!view.isShown) return
        (view.getTag(R.id.store_exposure_tag) as? Exposure)?.let { exposure ->
            if (isHalfVisible(view)) {
                val common = view.getTag(R.id.store_exposure_common_tag) as? Exposure
                report(exposure, common?.exposureProperties)
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) exposeTree(view.getChildAt(i))
        }
    }

    /** Reports [exposure] now, once until clearHasExposureSet. */
    fun statisticsExposure(exposure: Exposure?) {
        exposure?.let { report(it, null) }
    }

    private fun report(exposure: Exposure, common: JSONObject?) {
        if (!hasExposureSet.add(exposure)) return
        val properties = JSONObject()
        common?.keys()?.forEach { properties.put(it, common.opt(it)) }
        exposure.exposureProperties.keys().forEach { properties.put(it, exposure.exposureProperties.opt(it)) }
        StatisticsUtil.exposure(exposure.exposureEvent, properties)
    }

    private fun isHalfVisible(view: View): Boolean {
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) return false
        return rect.width().toLong() * rect.height() * 2 >= view.width.toLong() * view.height
    }

    companion object {
        private const val DELAY_MS = 500L

        private val util by lazy { ExposureUtil() }

        @JvmStatic
        fun getInstance(): ExposureUtil = util

        @JvmStatic
        fun attachExposure(view: View?, exposure: Exposure?) {
            view?.setTag(R.id.store_exposure_tag, exposure)
        }

        @JvmStatic
        fun attachCommonProperties(view: View?, exposure: Exposure?) {
            view?.setTag(R.id.store_exposure_common_tag, exposure)
        }
    }
}
