package com.heytap.store.product_support.data

import com.heytap.store.base.core.statistics.bean.SensorsBean
import java.io.Serializable

/**
 * What the reports of a recommend feed carry: the module's name and code (tabId), the feed section
 * (buryPoint, the section id), the advert fields (attach, attach2, adDetail), the page's code
 * (omsId) and the module's weight (seq), the tab position, whether the cards came from the stay
 * strategy (fromStrategy, with the exitSource that asked for them) and whether the feed is on the
 * home page. The module's own report beans go along (not saved with the fragment's state).
 */
class RecommendReportData(
    moduleName: String,
    buryPoint: String,
    tabId: String,
    attach: String? = null,
    attach2: String? = null,
    adDetail: String? = null,
    fromStrategy: Boolean = false,
    omsId: String = "",
    seq: Int? = null,
    isFromHomeStayStrategy: Boolean = false,
    exitSource: String? = null,
    position: Int = 0,
    isFromHome: Boolean = false
) : Serializable {
    var moduleName: String = moduleName
    var sectionId: String = buryPoint
    var moduleCode: String = tabId
    var attach: String? = attach
    var attach2: String? = attach2
    var adDetail: String = adDetail ?: ""
    var fromStrategy: Boolean = fromStrategy
    var omsId: String = omsId
    var weight: Int? = seq
    var isFromHomeStayStrategy: Boolean = isFromHomeStayStrategy
    var exitSource: String? = exitSource
    var position: Int = position
    private val fromHome: Boolean = isFromHome

    @Transient
    var clickReportBean: SensorsBean? = null

    @Transient
    var exposureReportBean: SensorsBean? = null

    fun isFromHomePage(): Boolean = fromHome
}
