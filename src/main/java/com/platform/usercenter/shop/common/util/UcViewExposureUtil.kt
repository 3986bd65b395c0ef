/*
 * Reports one exposure event for each view whose tag holds a SensorsBean, once that view is at
 * least half visible on screen. attachExposure stores the bean on the view. Delayed scans from
 * setRootRecyclerView or onResumeExposure walk the view tree, send the event and set reportEvent
 * to hasReport so the event is not sent twice. onResumeExposure first swaps that marker back to an
 * event name, which lets the same views report again.
 */
package com.platform.usercenter.shop.common.util

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.oplus.member.R

object UcViewExposureUtil {
    /**
     * Written into reportEvent after sending. Since reportEvent otherwise holds the event name,
     * that field doubles as the sent flag.
     */
    private const val SUCCESS_TAG = "hasReport"
    private val KEY_EXPOSURE_TAG = R.id.key_exposure_tag
    fun attachExposure(view: View?, sensorsBean: SensorsBean?) {
        if (view == null) {
            return
        }
        view.setTag(KEY_EXPOSURE_TAG, sensorsBean)
    }

    fun dataCanExposure(sensorsBean: SensorsBean?): Boolean {
        // True only for a bean that still carries an event name rather than the sent marker.
        return sensorsBean != null && SUCCESS_TAG != sensorsBean.reportEvent
    }

    fun setRootRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 0 is the idle state, so a rescan runs 1 s after scrolling stops. The 2 s
                // post below covers the first layout, when no scroll has happened.
                if (newState == 0) {
                    recyclerView.postDelayed({ childView(recyclerView) }, 1000)
                }
            }
        })
        recyclerView.postDelayed({ childView(recyclerView) }, 2000)
    }

    fun onResumeExposure(parentView: ViewGroup?, reportEvent: String) {
        if (parentView == null) {
            return
        }
        resetExposureRecursive(parentView, reportEvent)
        parentView!!.postDelayed({ childView(parentView) }, 1000)
    }

    /**
     * Only beans already sent get the new event name; beans not yet sent keep the one they have.
     */
    private fun resetExposureRecursive(parentView: ViewGroup, reportEvent: String) {
        val childCount = parentView.childCount
        for (i in 0 until childCount) {
            val childView = parentView.getChildAt(i)
            val sensorsBean = childView.getTag(KEY_EXPOSURE_TAG) as SensorsBean?
            if (sensorsBean != null && SUCCESS_TAG == sensorsBean.reportEvent) {
                sensorsBean.reportEvent = reportEvent
            }
            if (childView is ViewGroup) {
                resetExposureRecursive(childView, reportEvent)
            }
        }
    }

    internal fun childView(parentView: ViewGroup) {
        val childCount = parentView.childCount
        for (i in 0 until childCount) {
            val childView = parentView.getChildAt(i)
            uploadExposed(childView)
            if (childView is ViewGroup) {
                childView(childView)
            }
        }
    }

    private fun uploadExposed(view: View) {
        val sensorsBean = view.getTag(KEY_EXPOSURE_TAG) as SensorsBean?
        if (!dataCanExposure(sensorsBean)) {
            return
        }
        if (isViewExposed(view)) {
            // Beans named Prod_Func_Exp send that event; any other name is sent as
            // Prod_Source_Exp.
            StatisticsUtil.sensorsStatistics(if (UcSensorConstant.EXPOSURE_FUNC_EVET == sensorsBean?.reportEvent) UcSensorConstant.EXPOSURE_FUNC_EVET else UcSensorConstant.EXPOSURE_REPORT_EVET, sensorsBean)
            registerDataSuccessful(sensorsBean)
        }
    }

    fun isViewExposed(view: View?): Boolean {
        if (view == null || view.width == 0 || view.height == 0) {
            return false
        }
        val rect = Rect()
        val visibility = view.isShown
        if (visibility && view.getGlobalVisibleRect(rect)) {
            // Clips the visible rect to the screen size; if there is no overlap, the view is not
            // exposed.
            val isTbar = rect.intersect(0, 0, view.resources.displayMetrics.widthPixels, view.resources.displayMetrics.heightPixels)
            if (!isTbar) {
                return false
            }
            val vh = rect.width() * rect.height()
            // Uses the integer half of the full area. For example, a 100x50 view needs 2500
            // visible pixels, so a visible 100x25 counts as exposed and 100x24 does not.
            val vHalfArea = view.width * view.height / 2
            return vh >= vHalfArea
        }
        return false
    }

    fun registerDataSuccessful(sensorsBean: SensorsBean?) {
        sensorsBean?.reportEvent = SUCCESS_TAG

    }
}
