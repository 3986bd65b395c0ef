/*
 * Adapts one home-page data bean into the data model of a paging navigation layout and handles
 * that layout's clicks and exposure callbacks. bindData copies the header, item list and style
 * info into an OStoreDataBean, then passes it to the layout together with the clickAction lambda
 * and bindListener object. Clicks resolve to deep links, opened through jumpDeepLinkAndReport with
 * a LoginInterceptor when the entry requires login, and report statistics in the callback. The
 * holder's mData, tabName and omsId feed every report, so bindData must run before any callback.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.business.component.action.PagingNavigationActionData
import com.heytap.store.business.component.entity.HeaderAdvertPendantInfo
import com.heytap.store.business.component.entity.OStoreDataBean
import com.heytap.store.business.component.entity.OStoreHeaderInfo
import com.heytap.store.business.component.entity.OStoreItemDetail
import com.heytap.store.business.component.entity.OStoreItemStyleInfo
import com.heytap.store.business.component.entity.OStoreLabelDetailsInfo
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.view.OStorePagingNavigationLayout
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.statistics.onHoneExposureInterceptorListener
import com.heytap.store.homemodule.statistics.getStatisticsPosition
import com.heytap.store.homemodule.statistics.statisticAdClick
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.oplus.member.R

/**
 * The item view must be an OStorePagingNavigationLayout, because bindData casts itemView to it;
 * tabName and omsId go into the module name and page code of every report.
 */
class HomePagingNavigationHolder(view: View, val tabName: String, val omsId: String) : BaseRViewHolder<HomeDataBean>(view), OnThemeChangedListener {

    /**
     * Holds the last bound bean; set in bindData and read by the click handlers for the item list,
     * title and seq.
     */
    var mData: HomeDataBean? = null

    companion object : HolderCreator {
        /**
         * Inflates the paging navigation layout and takes tabName and omsId from the home
         * environment; viewType is ignored.
         */
        override fun create(homeEnvironment: HomeEnvironment, parent: ViewGroup, viewType: Int): BaseRViewHolder<HomeDataBean> {
            return HomePagingNavigationHolder(inflateItemView(R.layout.pf_home_store_item_paging_navigation, parent), homeEnvironment.tabName, homeEnvironment.omsId)
        }
    }

    /**
     * Builds a fresh OStoreDataBean on each call, so nothing from a previous bind carries over.
     * With null data, the layout still gets an empty details list, an empty title and id 0.
     */
    override fun bindData(data: HomeDataBean?) {
        super.bindData(data)
        this.mData = data
        val oStoreDataBean = OStoreDataBean()
        data?.let {
            val headerInfo = data.headerInfo
            headerInfo?.let {
                // The header is copied only when the bean has one; otherwise
                // oStoreDataBean.headerInfo stays unset.
                val oStoreHeaderInfo = OStoreHeaderInfo()
                oStoreHeaderInfo.colorScroll = headerInfo.colorScroll
                oStoreHeaderInfo.colorTitle = headerInfo.colorTitle
                oStoreHeaderInfo.showMore = headerInfo.isShowMore
                oStoreHeaderInfo.showPic = headerInfo.isShowPic
                oStoreHeaderInfo.moreLink = headerInfo.moreLink
                oStoreHeaderInfo.moreIsLogin = headerInfo.moreIsLogin
                oStoreHeaderInfo.moreText = headerInfo.moreText
                oStoreHeaderInfo.pic = headerInfo.pic
                oStoreHeaderInfo.picField = headerInfo.picField
                oStoreHeaderInfo.picJson = headerInfo.picJson
                oStoreHeaderInfo.picJsonField = headerInfo.picJsonField
                oStoreHeaderInfo.picLink = headerInfo.picLink
                oStoreHeaderInfo.styleFillet = headerInfo.styleFillet
                oStoreHeaderInfo.title = headerInfo.title
                oStoreHeaderInfo.titleShow = headerInfo.titleShow
                oStoreHeaderInfo.titleStyle = headerInfo.titleStyle
                oStoreHeaderInfo.picTitle = headerInfo.picTitle
                oStoreHeaderInfo.pendantShow = headerInfo.pendantShow
                // A pendant object is always attached to a copied header, even when the source has
                // no pendant info, in which case all its fields are null.
                val advertPendantInfo = HeaderAdvertPendantInfo()
                advertPendantInfo.id = headerInfo.advertPendantInfo?.id
                advertPendantInfo.pendantIcon = headerInfo.advertPendantInfo?.pendantIcon
                advertPendantInfo.pendantStyle = headerInfo.advertPendantInfo?.pendantStyle
                advertPendantInfo.pendantText = headerInfo.advertPendantInfo?.pendantText
                advertPendantInfo.pendantLinks = headerInfo.advertPendantInfo?.pendantLinks
                advertPendantInfo.pendantLogin = headerInfo.advertPendantInfo?.pendantLogin
                oStoreHeaderInfo.advertPendantInfo = advertPendantInfo
                oStoreDataBean.headerInfo = oStoreHeaderInfo
            }
        }
        // One OStoreItemDetail per source detail, in the same order, so a position reported by the
        // layout indexes mData.details directly.
        val detailsList = arrayListOf<OStoreItemDetail>()
        data?.let {
            val details = data.details
            details?.forEach {
                val homeDetail = OStoreItemDetail()
                copyData(homeDetail, it)
                detailsList.add(homeDetail)
            }
        }
        data?.let {
            val styleInfo = data.styleInfo
            styleInfo?.let {
                // Style info is copied only when present; the indicator colors are taken from the
                // header's colorScroll, not from styleInfo.
                val itemStyleInfo = OStoreItemStyleInfo()
                itemStyleInfo.backgroundColor = styleInfo.backgroundColor
                itemStyleInfo.backgroundPic = styleInfo.backgroundPic
                itemStyleInfo.fieldNumPerLine = styleInfo.fieldNumPerLine
                itemStyleInfo.fieldShowLine = styleInfo.fieldShowLine
                itemStyleInfo.fieldMaxNum = styleInfo.fieldMaxNum
                itemStyleInfo.lanternStyle = styleInfo.lanternStyle
                itemStyleInfo.picSize = styleInfo.picSize
                // Falls back to an empty string when there is no header or no colorScroll.
                val colorScroll = data.headerInfo?.colorScroll?.run {
                    this
                } ?: ""
                itemStyleInfo.indicatorColor = colorScroll
                val pageColor = data.headerInfo?.colorScroll?.run {
                    this
                } ?: ""
                itemStyleInfo.indicatorPageColor = pageColor
                oStoreDataBean.styleInfo = itemStyleInfo
            }
        }
        oStoreDataBean.details = detailsList
        // Title and id are read from mData, which was set to data above, so they fall back to ""
        // and 0 for a null bean.
        oStoreDataBean.title = this.mData?.title ?: ""
        oStoreDataBean.id = this.mData?.id ?: 0
        (itemView as OStorePagingNavigationLayout).bindData(oStoreDataBean, clickAction, bindListener)
    }

    /**
     * Fills the given target in place and returns the same instance; a missing label becomes id -1
     * with an empty name.
     */
    private fun copyData(productLatticeDetail: OStoreItemDetail, homeDetail: HomeItemDetail): OStoreItemDetail {
        productLatticeDetail.pic = homeDetail.pic
        productLatticeDetail.title = homeDetail.title
        productLatticeDetail.titleDec = homeDetail.secondTitle
        productLatticeDetail.picJson = homeDetail.picJson
        val oStoreLabelDetailsInfo = OStoreLabelDetailsInfo()
        oStoreLabelDetailsInfo.id = homeDetail.labelDetailsInfo?.id ?: -1
        oStoreLabelDetailsInfo.name = homeDetail.labelDetailsInfo?.name ?: ""
        productLatticeDetail.labelDetailsInfo = oStoreLabelDetailsInfo
        return productLatticeDetail
    }

    // Type 1 is the header's "more" entry, 512 and 513 are clicks on an item of the list
    private val clickAction: (PagingNavigationActionData) -> Unit = { actionData ->
        when (actionData.type) {
            // The button text falls back to three spaces, and that same text is reported as both
            // adName and adId.
            1 -> {
                val headerInfo = data?.headerInfo
                val btnText = headerInfo?.moreText ?: "   "
                val btnLink = headerInfo?.moreLink
                val login = headerInfo?.moreIsLogin ?: false
                (context as Activity).jumpDeepLinkAndReport(btnLink, if (login) LoginInterceptor() else null) {
                    // A header clickReportBean, when present, is sent with its own event name or
                    // the default click event, and the generic click event below is sent as well.
                    val clickReportBean = data?.headerInfo?.clickReportBean
                    if (clickReportBean != null) {
                        StatisticsUtil.sensorsStatistics(clickReportBean.reportEvent ?: "storeapp_ad_clk", clickReportBean)
                    }
                    val bean = SensorsBean()
                    val name: String? = btnText
                    bean.setValue("module", StoreExposureUtils.getModuleName(context, tabName, data?.title))
                    bean.setValue("adName", name)
                    bean.setValue("adId", name)
                    bean.setValue("code", omsId)
                    // -999999 is the weight used whenever mData has no seq; the same fallback
                    // appears in every report in this holder.
                    bean.setValue("weight", mData?.seq ?: -999999)
                    StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
                }
            }
            // Bounds check on pos guards against positions outside the current details list, such
            // as a stale index after rebinding.
            512 -> {
                mData?.details?.let { details ->
                    if (actionData.pos > -1 && actionData.pos < details.size) {
                        val jumpDeepLink = details[actionData.pos]
                        (context as Activity).jumpDeepLinkAndReport(jumpDeepLink.link, if (jumpDeepLink.isLogin) LoginInterceptor() else null) {
                            statisticOnClicked(jumpDeepLink, actionData.pos, mData!!.title, mData?.seq ?: -999999)
                        }
                    }
                }
            }
            // Handled exactly like 512: same lookup, login rule and click report.
            513 -> {
                mData?.details?.let { details ->
                    if (actionData.pos > -1 && actionData.pos < details.size) {
                        val jumpDeepLink = details[actionData.pos]
                        (context as Activity).jumpDeepLinkAndReport(jumpDeepLink.link, if (jumpDeepLink.isLogin) LoginInterceptor() else null) {
                            statisticOnClicked(jumpDeepLink, actionData.pos, mData!!.title, mData?.seq ?: -999999)
                        }
                    }
                }
            }
        }
    }

    /**
     * Type 8448 triggers the module exposure; every other type is ignored.
     */
    private val bindListener = object : IOStoreCompentBindListener {
        override fun onBindView(itemView: View, type: Int, position: Int, detailId: Long, reportData: Any?) {
            when (type) {
                // exposure of the module
                8448 -> {
                    val exposureReportBean = data?.exposureReportBean
                    if (exposureReportBean != null) {
                        // The holder's own itemView is qualified here because the callback's
                        // itemView parameter shadows it; returning skips the default exposure
                        // binding.
                        onHoneExposureInterceptorListener?.invoke(this@HomePagingNavigationHolder.itemView, exposureReportBean)
                        return
                    }
                    // Default exposure binds to the view the layout passed in, using "100", the
                    // module name, the bean id as a string (empty when id is null), blank fields,
                    // omsId and seq as weight.
                    bindExposure(
                            itemView,
                            "100",
                            StoreExposureUtils.getModuleName(context, tabName, data?.title),
                            (data?.id ?: "").toString(),
                            "",
                            "",
                            "",
                            "",
                            "",
                            omsId,
                            mData?.seq ?: -999999)
                }
            }
        }
    }

    /**
     * tabCode is forwarded as the report weight; both callers pass mData.seq or -999999.
     */
    fun statisticOnClicked(
            jumpDeepLink: HomeItemDetail,
            pos: Int,
            moduleName: String?,
            tabCode: Int
    ) {
        // An item with its own clickReportBean is reported only through it, using its event name
        // or the default click event, and the generic ad click below is skipped.
        jumpDeepLink.clickReportBean?.let {
            StatisticsUtil.sensorsStatistics(jumpDeepLink.clickReportBean?.reportEvent ?: "storeapp_ad_clk", jumpDeepLink.clickReportBean)
            return
        }
        val displayName = jumpDeepLink.labelDetailsInfo?.name ?: ""
        val module = StoreExposureUtils.getModuleName(context, this.tabName, moduleName)
        // Empty string when the bean or its id is missing.
        val blockId = (data?.id ?: "").toString()
        // The raw list index is converted by getStatisticsPosition before reporting.
        val position = getStatisticsPosition(pos)
        // A null skuId becomes the text "null", because toString on a nullable value returns that
        // string.
        val contentId = jumpDeepLink.goodsForm?.skuId.toString()
        val contentName = jumpDeepLink.title
        val landingPageLink = jumpDeepLink.link
        val page_code = omsId
        val transparent = jumpDeepLink.transparent
        // The label name goes into attach and the deep link into attach2, with omsId as the page
        // code.
        statisticAdClick(
                module = module,
                moduleCode = blockId,
                adPosition = position,
                adId = contentId,
                adName = contentName,
                attach = displayName,
                attach2 = landingPageLink,
                omsId = page_code,
                weight = tabCode,
                transparent = transparent)
    }
}
