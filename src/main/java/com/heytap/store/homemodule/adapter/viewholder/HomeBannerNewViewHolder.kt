/*
 * Adapts a home-page banner module (HomeDataBean) into the BannerEntity model that an OStoreBanner
 * view renders, then binds it with a listener that reports ad exposures and a callback that
 * handles clicks. Exposure and click reports read goodsForm and transparent back from the original
 * bean by index, so the banner's item order must match bean.details. Video playback, lifecycle,
 * theme colour and banner start/stop calls are all forwarded directly to the wrapped OStoreBanner.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.core.util.exposure.Exposure
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.business.component.adapter.viewholder.OStoreBannerInnerViewHolder
import com.heytap.store.business.component.entity.BannerDetail
import com.heytap.store.business.component.entity.BannerEntity
import com.heytap.store.business.component.entity.HeaderAdvertPendantInfo
import com.heytap.store.business.component.entity.OStoreHeaderInfo
import com.heytap.store.business.component.listener.IOStoreBannerBindListener
import com.heytap.store.business.component.view.OStoreBanner
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.adapter.delegate.VideoProvider
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.statistics.getExposureData
import com.heytap.store.homemodule.statistics.statisticAdClick
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

/**
 * Holder for a banner module; tabName and omsId are not used for display, only to build the module
 * name and code sent with exposure and click statistics.
 */
class HomeBannerNewViewHolder(
    itemView: View,
    private val tabName: String,
    private val omsId: String
) : BaseRViewHolder<HomeDataBean>(itemView), VideoProvider, OnThemeChangedListener {
    companion object : HolderCreator {

        private const val FIRST_POSITION_FACTOR = 10000
        private const val TAG = "HomeBannerViewHolder"

        /**
         * Inflates without attaching (attachToRoot false) so the RecyclerView can attach the view
         * itself; tabName and omsId are taken from the shared HomeEnvironment.
         */
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.pf_home_store_banner_widget_layout, parent, false)
            return HomeBannerNewViewHolder(view, homeEnvironment.tabName, homeEnvironment.omsId)
        }
    }

    /**
     * The inflated layout's root must be an OStoreBanner, otherwise this cast throws when the
     * holder is constructed.
     */
    private val oStoreBanner = itemView as OStoreBanner
    /**
     * Builds a fresh BannerEntity on each bind; a null bean still binds, just with an entity whose
     * copied fields are null or left at their defaults.
     */
    override fun bindData(bean: HomeDataBean?) {
        super.bindData(bean)
        val lessonEntity = BannerEntity()
        val headerInfo = bean?.headerInfo
        // Header data is copied field by field only when present; without it
        // lessonEntity.headerInfo keeps whatever default BannerEntity gives it.
        if (headerInfo != null) {
            val storeHeaderInfo = OStoreHeaderInfo()
            storeHeaderInfo.colorScroll = headerInfo.colorScroll
            storeHeaderInfo.colorTitle = headerInfo.colorTitle
            storeHeaderInfo.showMore = headerInfo.isShowMore
            storeHeaderInfo.showPic = headerInfo.isShowPic
            storeHeaderInfo.moreLink = headerInfo.moreLink
            storeHeaderInfo.moreIsLogin = headerInfo.moreIsLogin
            storeHeaderInfo.moreText = headerInfo.moreText
            storeHeaderInfo.pic = headerInfo.pic
            storeHeaderInfo.picField = headerInfo.picField
            storeHeaderInfo.picJson = headerInfo.picJson
            storeHeaderInfo.picJsonField = headerInfo.picJsonField
            storeHeaderInfo.picLink = headerInfo.picLink
            storeHeaderInfo.styleFillet = headerInfo.styleFillet
            storeHeaderInfo.title = headerInfo.title
            storeHeaderInfo.titleShow = headerInfo.titleShow
            storeHeaderInfo.titleStyle = headerInfo.titleStyle
            storeHeaderInfo.picTitle = headerInfo.picTitle
            storeHeaderInfo.pendantShow = headerInfo.pendantShow
            // A pendant object is created even when the source has no advertPendantInfo, in which
            // case all six of its fields are null.
            storeHeaderInfo.advertPendantInfo = HeaderAdvertPendantInfo().apply {
                id = headerInfo.advertPendantInfo?.id
                pendantIcon = headerInfo.advertPendantInfo?.pendantIcon
                pendantStyle = headerInfo.advertPendantInfo?.pendantStyle
                pendantText = headerInfo.advertPendantInfo?.pendantText
                pendantLinks = headerInfo.advertPendantInfo?.pendantLinks
                pendantLogin = headerInfo.advertPendantInfo?.pendantLogin
            }
            lessonEntity.headerInfo = storeHeaderInfo
        }
        lessonEntity.title = bean?.title
        lessonEntity.backgroundColor = bean?.styleInfo?.backgroundColor
        lessonEntity.backgroundPic = bean?.styleInfo?.backgroundPic
        val homeDetails = bean?.details
        val bannerList = ArrayList<BannerDetail>()
        // Only title, link, pic and video are copied into each BannerDetail; goodsForm and
        // transparent stay in the bean and are looked up by index in the callbacks below, which is
        // why this loop keeps the source order.
        homeDetails?.forEach { homeDetail ->
            val detail = BannerDetail()
            detail.title = homeDetail.title
            detail.link = homeDetail.link
            detail.pic = homeDetail.pic
            detail.video = homeDetail.video
            bannerList.add(detail)
        }
        // Null details leaves the entity's default untouched, while an empty source list is
        // assigned as an empty list.
        if (homeDetails != null) {
            lessonEntity.details = bannerList
        }

        // The first adapter row gets no top gap and every later row gets 10dp, e.g. position 0
        // gives 0 and position 3 gives dip2px(10f); other LayoutParams types are left alone.
        if (oStoreBanner.layoutParams is RecyclerView.LayoutParams) {
            (oStoreBanner.layoutParams as RecyclerView.LayoutParams).topMargin = if (layoutPosition == 0)
                0
            else
                DisplayUtil.dip2px(10f)
        }

        oStoreBanner.bindData(
            lessonEntity,
            layoutPosition,
            object : IOStoreBannerBindListener {
                override fun onCreateViewHolder(itemView: View) {
                }

                // Uses truePosition, not position, as the index into bean.details; getOrNull skips
                // the exposure binding when that index is past the end.
                override fun onBindViewHolder(
                    holder: OStoreBannerInnerViewHolder,
                    position: Int,
                    truePosition: Int
                ) {
                    bean?.let {
                        val pair = it.details?.getOrNull(truePosition) ?: return@let
                        val app = holder.itemView
                        bindExposure(
                            app,
                            module = StoreExposureUtils.getModuleName(holder.itemView.context, tabName, it.title),
                            weight = it.seq,
                            adPosition = "${truePosition}",
                            moduleCode = "${it.id}",
                            skuId = "${pair.goodsForm?.skuId}",
                            adName = pair.title,
                            omsId = omsId,
                            transparent = pair.transparent,
                        )
                    }
                }

                // Reports a storeapp_ad_exp exposure for the page index as each page is shown; any
                // exception is swallowed, so a reporting failure cannot interrupt paging.
                override fun onPageChange(page: Int) {
                    try {
                        Log.d("HomeBanner", "pageChange---$page")
                        bean?.let {
                            val pair = it.details?.getOrNull(page) ?: return@let
                            val exposureData = getExposureData(
                                module = StoreExposureUtils.getModuleName(itemView.context, tabName, it.title),
                                weight = it.seq,
                                adPosition = "${page}",
                                moduleCode = "${it.id}",
                                skuId = "${pair.goodsForm?.skuId}",
                                adName = pair.title,
                                omsId = omsId,
                                transparent = pair.transparent,
                            )
                            ExposureUtil.getInstance().statisticsExposure(
                                Exposure("storeapp_ad_exp", exposureData.homeExposureJson)
                            )
                        }
                    } catch (_: Exception) {
                    }
                }
            }) { action, id, position ->
            // 1: header "more" clicked, 2: banner item clicked
            when (action) {
                // moreText falls back to three spaces and is sent as both adName and adId; a
                // LoginInterceptor is passed only when moreIsLogin is true, and context must be an
                // Activity for the cast to succeed.
                1 -> {
                    val moreText = bean?.headerInfo?.moreText ?: "   "
                    val moreIsLogin = bean?.headerInfo?.moreIsLogin ?: false
                    (context as Activity).jumpDeepLinkAndReport(bean?.headerInfo?.moreLink, if(moreIsLogin) {
                        LoginInterceptor()
                    } else {
                        null
                    }) {
                        // The report is built inside the callback given to jumpDeepLinkAndReport
                        // rather than before the call.
                        val sensorsBean = SensorsBean().apply {
                            setValue("module", StoreExposureUtils.getModuleName(context, tabName, bean?.title))
                            setValue("module_code", bean?.id?.toString())
                            setValue("adName", moreText)
                            setValue("adId", moreText)
                            // Falls back to -999999 when the bean or its seq is missing.
                            setValue("weight", bean?.seq ?: -999999)
                            setValue("code", omsId)
                        }
                        StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
                    }
                }

                2 -> {
                    // Unlike the exposure callbacks this indexes with get, so position must lie
                    // within bean.details; a null bean or null details skips the jump entirely.
                    val itemData = bean?.details?.get(position)
                    if (itemData != null) {
                        (itemView.context as Activity).jumpDeepLinkAndReport(
                            itemData.link
                        ) {
                            // Missing title, link and transparent are sent as empty strings, and a
                            // missing seq again falls back to -999999.
                            statisticAdClick(
                                module = StoreExposureUtils.getModuleName(itemView.context as Activity, tabName, bean?.title),
                                adPosition = "${position}",
                                moduleCode = "${bean?.id}",
                                skuId = "${itemData.goodsForm?.skuId}",
                                adName = itemData.title ?: "",
                                attach2 = itemData.link ?: "",
                                omsId = omsId,
                                weight = bean?.seq ?: -999999,
                                transparent = itemData.transparent ?: ""
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards teardown to the banner view.
     */
    override fun destroy() {
        oStoreBanner.destroy()
    }

    /**
     * VideoProvider playback calls go straight to the banner, which owns any video items.
     */
    override fun startPlay() {
        oStoreBanner.startPlay()
    }

    override fun stopPlay() {
        oStoreBanner.stopPlay()
    }

    override fun getControlDelegate() {
    }

    /**
     * Theme text colour changes are passed through unchanged, including null.
     */
    override fun onTextColorChanged(color: String?) {
        oStoreBanner.onTextColorChanged(color)
    }

    /**
     * Separate from startPlay/stopPlay; simply forwards to OStoreBanner.startBanner.
     */
    fun startBanner() {
        oStoreBanner.startBanner()
    }

    /**
     * Counterpart of startBanner, forwarded to OStoreBanner.stopBanner.
     */
    fun stopBanner() {
        oStoreBanner.stopBanner()
    }
}
