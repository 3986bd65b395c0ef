package com.heytap.store.homemodule.helper

import android.os.Handler
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean

/**
 * Reports the exposure of the home tab shown, once it has stayed selected for [EXPOSE_DELAY_MS]:
 * a tab swiped past before that, or a page hidden meanwhile (statisticsCancel), is not reported.
 */
class TabExposeHelper(private val handler: Handler, private var isInternalStart: Boolean) {

    private var pending: Runnable? = null

    fun setIsInternalStart(isInternalStart: Boolean) {
        this.isInternalStart = isInternalStart
    }

    /** Replaces any exposure still waiting with this tab's. */
    fun statisticsDelay(tabName: String, tabLink: String) {
        statisticsCancel()
        val report = Runnable {
            pending = null
            val sensorsBean = SensorsBean()
            sensorsBean.setValue("tab_name", tabName)
            sensorsBean.setValue("tab_link", tabLink)
            sensorsBean.setValue("is_internal_start", isInternalStart)
            StatisticsUtil.sensorsStatistics(EVENT_TAB_EXPOSE, sensorsBean)
        }
        pending = report
        handler.postDelayed(report, EXPOSE_DELAY_MS)
    }

    fun statisticsCancel() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
    }

    companion object {
        private const val EXPOSE_DELAY_MS = 1000L
        private const val EVENT_TAB_EXPOSE = "storeapp_tab_expo"
    }
}
