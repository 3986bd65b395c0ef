/*
 * Converts a HomeDataBean from the network into header and picture-cube entities and binds the
 * header to an OStoreHeaderView. bindOStoreHeaderInfo calls getOStoreHeaderInfoFromNetData, hides
 * the header when that returns null, and otherwise shows it and installs a click action. That
 * click action opens moreLink and reports a click statistic.
 */
package com.heytap.store.homemodule.utils

import android.app.Activity
import android.view.View
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.business.component.entity.HeaderAdvertPendantInfo
import com.heytap.store.business.component.entity.OStoreHeaderInfo
import com.heytap.store.business.component.entity.PicCubeDetail
import com.heytap.store.business.component.view.OStoreHeaderView
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.statistics.StoreExposureUtils

/**
 * Returns null when data or its headerInfo is null; otherwise copies each header field one by one
 * into a new OStoreHeaderInfo.
 */
fun getOStoreHeaderInfoFromNetData(data: HomeDataBean?): OStoreHeaderInfo? {
    if (data == null || data.headerInfo == null) return null
    val headerInfo = OStoreHeaderInfo()
    headerInfo.colorScroll = data.headerInfo!!.colorScroll
    headerInfo.colorTitle = data.headerInfo!!.colorTitle
    headerInfo.isShowMore = data.headerInfo!!.isShowMore
    headerInfo.isShowPic = data.headerInfo!!.isShowPic
    headerInfo.moreLink = data.headerInfo!!.moreLink
    headerInfo.moreIsLogin = data.headerInfo!!.moreIsLogin
    headerInfo.moreText = data.headerInfo!!.moreText
    headerInfo.pic = data.headerInfo!!.pic
    headerInfo.picField = data.headerInfo!!.picField
    headerInfo.picJson = data.headerInfo!!.picJson
    headerInfo.picJsonField = data.headerInfo!!.picJsonField
    headerInfo.picLink =data.headerInfo!!.picLink
    headerInfo.styleFillet = data.headerInfo!!.styleFillet
    headerInfo.title = data.headerInfo!!.title
    headerInfo.titleShow = data.headerInfo!!.titleShow
    headerInfo.titleStyle = data.headerInfo!!.titleStyle
    headerInfo.picTitle = data.headerInfo!!.picTitle
    headerInfo.pendantShow = data.headerInfo!!.pendantShow

    // A pendant object is always built, even when advertPendantInfo is null, in which case all its
    // fields stay null.
    val pendantInfo = HeaderAdvertPendantInfo()
    pendantInfo.id = data.headerInfo?.advertPendantInfo?.id
    pendantInfo.pendantIcon = data.headerInfo?.advertPendantInfo?.pendantIcon
    pendantInfo.pendantStyle = data.headerInfo?.advertPendantInfo?.pendantStyle
    pendantInfo.pendantText = data.headerInfo?.advertPendantInfo?.pendantText
    pendantInfo.pendantLinks = data.headerInfo?.advertPendantInfo?.pendantLinks
    pendantInfo.pendantLogin = data.headerInfo?.advertPendantInfo?.pendantLogin

    // The returned header therefore never has a null advertPendantInfo.
    headerInfo.advertPendantInfo = pendantInfo




    return headerInfo
}

/**
 * Returns null when data or details is null, and an empty list for empty details.
 */
fun getPicCubeDetail(data: HomeDataBean?): ArrayList<PicCubeDetail>? {
    if (data == null || data.details == null) return null
    val list = ArrayList<PicCubeDetail>()
    val details = data.details

    // Each detail keeps its list position as the last argument, so two details get indices 0 and
    // 1.
    details?.forEachIndexed { index, it ->
        val picCubeDetail = PicCubeDetail(it.rowNum,(it.picJson),it.pic,index)

        list.add(picCubeDetail)
    }
    return list
}

/**
 * The header view's context must be an Activity, since the click action casts it.
 */
fun bindOStoreHeaderInfo(
    headerLayout: OStoreHeaderView,
    bean: HomeDataBean?,
    tabName : String
) {
    val oStoreHeaderInfo = getOStoreHeaderInfoFromNetData(bean)
    // A null bean or missing headerInfo hides the whole header and installs no click action.
    if (oStoreHeaderInfo == null){
        headerLayout.visibility = View.GONE
        return
    }
    headerLayout.visibility = View.VISIBLE
    headerLayout.updateHeaderInfo(oStoreHeaderInfo)
    // The Int argument is ignored. When moreIsLogin is true, the jump goes through a
    // LoginInterceptor, otherwise through no interceptor. Both branches report storeapp_ad_clk
    // with the module name, adName and adId "更多" and weight seq. bean is non-null here because a
    // non-null header info requires a non-null bean.
    headerLayout.mClickAction = { it: Int ->
        val isLogin = oStoreHeaderInfo.moreIsLogin
        val context = headerLayout.context
        if (isLogin) {
            (context as Activity).jumpDeepLinkAndReport(
                oStoreHeaderInfo.moreLink,
                LoginInterceptor(),
                lastMethod = {
                    val sensorsBean = SensorsBean()
                    sensorsBean.setValue(
                        "module",
                        StoreExposureUtils.getModuleName(
                            context,
                            tabName,
                            bean!!.title)
                    )
                    sensorsBean.setValue("adName", "更多")
                    sensorsBean.setValue("adId", "更多")
                    sensorsBean.setValue("weight", bean.seq)
                    StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean);
                }

            )
        } else {
            (context as Activity).jumpDeepLinkAndReport(
                oStoreHeaderInfo.moreLink,
                null,
                lastMethod = {

                    val sensorsBean = SensorsBean()
                    sensorsBean.setValue(
                        "module",
                        StoreExposureUtils.getModuleName(
                            context,
                            tabName,
                            bean!!.title)
                    )
                    sensorsBean.setValue("adName", "更多")
                    sensorsBean.setValue("adId", "更多")
                    sensorsBean.setValue("weight", bean.seq)
                    StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean);
                }
            )

        }
    }
}
