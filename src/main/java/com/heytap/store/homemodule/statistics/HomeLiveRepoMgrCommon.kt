package com.heytap.store.homemodule.statistics

import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean

/**
 * Reports of a live card of the home page: the jump into a live room, the tap on its book button
 * ("storeapp_ad_clk", as the other home cards' clicks) and a booking that went through
 * ("ReserveSuccess", as the reserve module's).
 */
object HomeLiveRepoMgrCommon {

    private const val AD_CLICK = "storeapp_ad_clk"
    private const val RESERVE_SUCCESS = "ReserveSuccess"

    /** The card's click that opens the live room (its link). */
    fun liveJumpClick(
        module: String?,
        adPosition: String?,
        roomId: String?,
        title: String?,
        streamId: String?,
        liveStatus: String?,
        contentId: String?,
        attach: String?,
        link: String?,
        moduleCode: String?,
        omsId: String?,
        weight: Int
    ) {
        val bean = SensorsBean()
        bean.setValue("module", module)
        bean.setValue("adPosition", adPosition)
        bean.setValue("adId", roomId)
        bean.setValue("adName", title)
        bean.setValue("stream_ID", streamId)
        bean.setValue("live_status", liveStatus)
        bean.setValue("content_id", contentId)
        bean.setValue("attach", attach)
        bean.setValue("attach2", link)
        bean.setValue("module_code", moduleCode)
        bean.setValue("code", omsId)
        bean.setValue("weight", weight)
        StatisticsUtil.sensorsStatistics(AD_CLICK, bean)
    }

    /** The tap on the card's book button, before the booking is asked for. */
    fun LiveReserveClick(
        link: String?,
        title: String?,
        roomId: String?,
        streamId: String?,
        module: String?,
        adPosition: String?,
        attach: String?,
        landingPage: String?
    ) {
        StatisticsUtil.sensorsStatistics(AD_CLICK, liveReserveBean(link, title, roomId, streamId, module, adPosition, attach, landingPage))
    }

    /** A booking the live service accepted. */
    fun LiveReserveSuccess(
        link: String?,
        title: String?,
        roomId: String?,
        streamId: String?,
        module: String?,
        adPosition: String?,
        attach: String?,
        landingPage: String?
    ) {
        StatisticsUtil.sensorsStatistics(RESERVE_SUCCESS, liveReserveBean(link, title, roomId, streamId, module, adPosition, attach, landingPage))
    }

    private fun liveReserveBean(
        link: String?, title: String?, roomId: String?, streamId: String?,
        module: String?, adPosition: String?, attach: String?, landingPage: String?
    ): SensorsBean {
        val bean = SensorsBean()
        bean.setValue("module", module)
        bean.setValue("adPosition", adPosition)
        bean.setValue("adId", roomId)
        bean.setValue("adName", title)
        bean.setValue("stream_ID", streamId)
        bean.setValue("attach", attach)
        bean.setValue("attach2", link)
        bean.setValue("page_url", landingPage)
        return bean
    }
}
