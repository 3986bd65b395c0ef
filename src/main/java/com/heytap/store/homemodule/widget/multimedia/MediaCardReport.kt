package com.heytap.store.homemodule.widget.multimedia

import android.app.Activity
import android.view.View
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport

/**
 * Where a media card sits on the home page (the holder sets it), for the card's click: the jump to its link
 * and the "storeapp_ad_clk" report, as the other home cards send it.
 */
class MediaCardReport {
    var tabName: String? = null
    var omsId: String? = null
    var moduleName: String = ""
    var moduleCode: Int = 0
    var position: Int = 0
    var weight: Int = -999999

    /** Jumps to the card's link (signing in first when the card asks) and reports the click once it is done. */
    fun onClick(view: View, detail: HomeItemDetail) {
        val activity = view.context as? Activity ?: return
        if (detail.link.isEmpty()) {
            return
        }
        activity.jumpDeepLinkAndReport(detail.link, if (detail.isLogin) LoginInterceptor() else null) {
            val bean = SensorsBean()
            bean.setValue("module", StoreExposureUtils.getModuleName(activity, tabName, moduleName))
            bean.setValue("adPosition", position.toString())
            bean.setValue("adName", detail.title)
            bean.setValue("attach", detail.title)
            bean.setValue("attach2", detail.link)
            bean.setValue("module_code", moduleCode.toString())
            bean.setValue("code", omsId)
            bean.setValue("weight", weight)
            if (detail.transparent.isNotEmpty()) {
                bean.setValue("transparent", detail.transparent)
            }
            StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
        }
    }
}
