/*
 * Binds one hot-zone module of the home page by taking the first detail of a HomeDataBean, sizing
 * its background picture to the available width, and turning the link, subscribe, GIF and
 * recommended-goods areas from fractions into pixel entities for OStoreHotZoneView. bindData runs
 * initHotZoneData once and, on screens that are not narrow, again after a post, then registers
 * exposure. Clicks return through the two callbacks set in setHotZoneData: type 1 opens the
 * header's "more" link, type 10 opens the tapped link area, and the reserve callback writes booked
 * state back into the bound subscribe entries. The companion object inflates the layout and passes
 * tab name, omsId and the card-area flag from HomeEnvironment.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.business.component.entity.HotZoneCarouserEntity
import com.heytap.store.business.component.entity.HotZoneEntity
import com.heytap.store.business.component.entity.HotZoneItemEntity
import com.heytap.store.business.component.entity.HotZonePicEntity
import com.heytap.store.business.component.entity.OStoreReserveComponentEntity
import com.heytap.store.business.component.entity.OStoreReserveSkuEntity
import com.heytap.store.business.component.entity.OStoreReserverReportEntity
import com.heytap.store.business.component.view.OStoreHotZoneView
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HotZoneGifEntity
import com.heytap.store.homemodule.data.HotZoneLinkEntity
import com.heytap.store.homemodule.data.HotZoneRecommendGoodsEntity
import com.heytap.store.homemodule.data.HotZoneSubscribeEntity
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.bindHotZoneExp
import com.heytap.store.homemodule.statistics.statisticHotZoneAdClick
import com.heytap.store.homemodule.utils.OStoreMainNavHelper
import com.heytap.store.homemodule.utils.getOStoreHeaderInfoFromNetData
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.ImageSizeUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.usercenter.IStoreUserService
import com.oplus.member.R
import kotlin.math.roundToInt

/**
 * isBlackCardArea decides whether the top gap is applied as padding inside the item or as a
 * RecyclerView margin.
 */
class HomeHotZoneViewHolder(
    itemView: View,
    val tabName: String,
    val omsId: String,
    private val isBlackCardArea: Boolean = false
) : BaseRViewHolder<HomeDataBean>(itemView) {

    /**
     * The `!!` makes construction throw if the inflated layout has no cv_hotzone view.
     */
    private val oStoreHotZoneView: OStoreHotZoneView = itemView.findViewById(R.id.cv_hotzone)!!

    /**
     * A null item still reaches super.bindData before returning, but no hot zone is built and no
     * exposure is registered.
     */
    override fun bindData(data: HomeDataBean?) {
        super.bindData(data)
        if (data == null) {
            return
        }
        initHotZoneData(data)
        // On screens that are not narrow, the whole calculation runs a second time on the next
        // pass of the view's message queue, so setHotZoneData binds the view twice with values
        // computed at two moments.
        if (!OStoreScreenAdapterUtil.isSmallScreen(itemView.context)) {//非窄屏
            itemView.post { initHotZoneData(data) }
        }
        bindExposureHotZone(data)
    }

    private fun bindExposureHotZone(data: HomeDataBean) {
        // An empty details list gives "" for id and title, but a null details list makes both
        // null, and the templates below turn that into the text "null".
        val id = if (data.details?.isEmpty() == true) "" else data.details?.get(0)?.id
        val title = if (data.details?.isEmpty() == true) "" else data.details?.get(0)?.title
        val module = StoreExposureUtils.getModuleName(itemView.context, tabName, data.title)
        bindHotZoneExp(
            itemView,
            module,
            "${data.id}",
            StatisticsUtil.experimentId,
            adPosition = "0",
            adId = "$id",
            adName = "$title",
            omsId = omsId,
            weight = data.seq
        )
    }

    /**
     * A context that is not an Activity is passed on as null.
     */
    private fun checkNavigationIsShow(): Boolean {
        return OStoreMainNavHelper.isShowLeftNavigationTab(itemView.context as? Activity)
    }

    /**
     * Each recommended-goods area keeps only its start point and a rounded width; no height is
     * derived. For example, containerW 1000, xPercent 0.1 and wPercent 0.333 give startX 100 and
     * viewWidth 333.
     */
    private fun getHotZoneBannerLists(
        dataLists: List<HotZoneRecommendGoodsEntity>?,
        containerW: Int,
        containerH: Int
    ): List<HotZoneCarouserEntity> {
        val bannerItems = mutableListOf<HotZoneCarouserEntity>()
        // Null or empty input returns a fresh empty list instead of bannerItems.
        if (dataLists.isNullOrEmpty()) {
            return emptyList()
        }
        dataLists.forEach {
            val bannerItem = HotZoneCarouserEntity()
            bannerItem.startX = containerW * it.xPercent
            bannerItem.startY = containerH * it.yPercent
            bannerItem.viewWidth = (containerW * it.wPercent).roundToInt()
            bannerItem.urlLists = it.picLink

            bannerItems.add(bannerItem)
        }
        return bannerItems
    }

    /**
     * GIF areas get a width from the container and, when the picture's real size is known, a
     * height that keeps its aspect ratio.
     */
    private fun getHotZoneGifList(
        dataSets: List<HotZoneGifEntity>?,
        containerW: Int,
        containerH: Int
    ): List<HotZonePicEntity> {
        if (dataSets.isNullOrEmpty()) {
            return emptyList()
        }

        val list = mutableListOf<HotZonePicEntity>()
        dataSets.forEachIndexed { index, dataSet ->
            val picEntity = HotZonePicEntity()
            // originalPosition keeps the index in the source list so the view can map an entity
            // back to its data.
            picEntity.originalPosition = index
            picEntity.url = dataSet.link

            picEntity.startX = dataSet.xPercent * containerW
            picEntity.startY = dataSet.yPercent * containerH

            //原图W、H
            val picSize = ImageSizeUtil.getImageSize(dataSet.link)

            // Example: containerW 1000, wPercent 0.5 and a 400x200 picture give imgWidth 500 and
            // imgHeight 1000*0.5*200/400 = 250.
            picEntity.imgWidth = (containerW * dataSet.wPercent).roundToInt()
            // With no size, or a zero side, imgHeight is left at the entity's default so that no
            // division by zero happens.
            if (picSize == null || picSize[0] == 0 || picSize[1] == 0) {
                //0不处理
            } else {
                picEntity.imgHeight =
                    (containerW * dataSet.wPercent * picSize[1] / picSize[0]).roundToInt()
            }
            list.add(picEntity)
        }
        return list
    }

    /**
     * Each link area becomes a rectangle in pixels. For example, containerW 1000, containerH 500,
     * x 0.2, y 0.1, w 0.3 and h 0.4 give (200,50) to (500,250).
     */
    private fun getHotZoneLinkLists(
        dataSets: List<HotZoneLinkEntity>?,
        containerW: Int,
        containerH: Int
    ): List<HotZoneItemEntity> {
        if (dataSets.isNullOrEmpty()) {
            return emptyList()
        }
        val list = mutableListOf<HotZoneItemEntity>()
        dataSets.forEachIndexed { index, dataSet ->
            val itemEntity = HotZoneItemEntity()
            itemEntity.originalPosition = index
            itemEntity.startX = containerW * dataSet.xPercent
            itemEntity.startY = containerH * dataSet.yPercent
            itemEntity.endX = itemEntity.startX + containerW * dataSet.wPercent
            itemEntity.endY = itemEntity.startY + containerH * dataSet.hPercent
            // level and originalPosition both equal the source index, and the type-10 click
            // handler looks up hotZoneLink by the value it receives, so the source order must be
            // kept.
            itemEntity.level = index
            itemEntity.link = dataSet.value
            list.add(itemEntity)
        }
        return list
    }

    /**
     * Subscribe buttons are placed by their start point only, and each one carries SKU data,
     * button texts and colours, success-jump settings and a report entity.
     */
    private fun getHotZoneSubscribeLists(
        dataSets: List<HotZoneSubscribeEntity>?,
        containerW: Int,
        containerH: Int,
        data: HomeDataBean,
    ): List<OStoreReserveComponentEntity> {
        if (dataSets.isNullOrEmpty()) {
            return emptyList()
        }
        val list = mutableListOf<OStoreReserveComponentEntity>()
        // Login state is read once per call, and a missing user service counts as logged out.
        val isLogin = HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
            ?.isLogin(false, null) ?: false
        dataSets.forEachIndexed { index, dataSet ->
            if (!isLogin) {//保证未登录情况下，不展示预约数和是否预约
                // This changes the source entity itself, so booked state stays cleared in the
                // bound data when the item is bound again.
                dataSet.isBooked = 0//0未预约
            }
            val reserveEntity = OStoreReserveComponentEntity()
            reserveEntity.skuId = dataSet.skuId
            reserveEntity.originalPosition = index
            reserveEntity.btnBackGroundColor = dataSet.buttonColor
            reserveEntity.btnColor = dataSet.buttonWordColor
            reserveEntity.btnContent = dataSet.buttonText
            reserveEntity.isReserve = dataSet.isBooked == 1
            // A null bookNum is shown as 0, and only the values 1 of isBooked and showBookNum
            // count as true.
            reserveEntity.reserveCount = dataSet.bookNum ?: 0L
            reserveEntity.isShowReserverCountText = dataSet.showBookNum == 1
            reserveEntity.startX = containerW * dataSet.xPercent
            reserveEntity.startY = containerH * dataSet.yPercent
            reserveEntity.skuInfoList = getOStoreReserveSkuLists(dataSet)
            reserveEntity.isReserveSuccessJumpEnable = dataSet.subscribeSuccessfulJump
            reserveEntity.reserveSuccessJumpUrl = dataSet.subscribeSuccessfulJumpLink
            reserveEntity.subscribeSuccessfulRemindText = dataSet.subscribeSuccessfulRemindText
            reserveEntity.isJumpEnable = dataSet.subscribeSuccessfulButtonEnabled
            reserveEntity.jumpUrl = dataSet.subscribedJumpLink
            reserveEntity.reservedBtnContent = dataSet.subscribedButtonText
            reserveEntity.reserveActivityId = dataSet.reserveActivityId //预约成功活动id
            reserveEntity.reserveActivityName = dataSet.reserveActivityName //预约成功活动名称
            // moduleCode depends only on the tab, and module adds the data title and a fixed
            // label; neither depends on the item, yet both are computed again for each entry.
            val moduleCode = StoreExposureUtils.getModuleName(context, tabName)
            val module = StoreExposureUtils.getModuleName(
                context,
                tabName,
                data.title,
                "预约"
            )
            reserveEntity.reportEntity =
                OStoreReserverReportEntity(
                    content = "短信预约",
                    description = "商品",
                    module = module,
                    modeCode = moduleCode,
                    adName = "热区广告组件预约"
                )
            list.add(reserveEntity)
        }
        return list
    }

    /**
     * Copies the four SKU fields into reserve SKU entities; a null skuInfoList yields an empty
     * list.
     */
    private fun getOStoreReserveSkuLists(data: HotZoneSubscribeEntity): ArrayList<OStoreReserveSkuEntity> {
        val skuList = ArrayList<OStoreReserveSkuEntity>()
        data.skuInfoList?.forEach {
            skuList.add(
                OStoreReserveSkuEntity(
                    spuId = it.spuId,
                    skuId = it.skuId,
                    firstCategory = it.firstCategory,
                    secondCategory = it.secondCategory
                )
            )
        }
        return skuList
    }

    /**
     * Only the first detail is used. If details is empty, pic is null or pic is empty, nothing is
     * set, no spacing is applied and setHotZoneData is not called, so the view keeps whatever was
     * bound before.
     */
    private fun initHotZoneData(data: HomeDataBean) {
        val hotZoneEntity = HotZoneEntity()
        hotZoneEntity.isHaveFrame = data.styleInfo?.reservedBorder == 1
        val screenWidth = DisplayUtil.getScreenWidth(itemView.context)
        data.details?.getOrNull(0)?.let { details ->
            details.pic?.let pic@{ pic ->
                if (pic.isEmpty()) {
                    return@pic
                }
                val size = ImageSizeUtil.getImageSize(pic)
                val offset = OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(itemView.context)
                hotZoneEntity.bgUrl = pic
                // When the picture size does not come back as two values, bgUrl, header and
                // spacing are still set and the view is bound, but width, height and all area
                // lists stay at their defaults.
                if (size.size == 2) {
                    hotZoneEntity.originalWidth = size[0]
                    hotZoneEntity.originalHeight = size[1]
                    // Example: screenWidth 1080, the navigation shown at 80dp = 240px and a frame
                    // offset of 24 give 1080 - 240 - 48 = 792.
                    hotZoneEntity.width = screenWidth -//内容宽度：大屏状态
                            (if (checkNavigationIsShow()) DisplayUtil.dip2px(80f) else 0) -//大屏显示时左侧一级二合一导航栏宽度80dp
                            (if (hotZoneEntity.isHaveFrame) offset * 2 else 0)//有卡片的情况，两侧间距
                    // Integer math keeps the picture's aspect ratio: width 792 and a 750x375
                    // picture give 792*375/750 = 396; an original width of 0 gives height 0.
                    hotZoneEntity.height = if (size[0] == 0) 0 else hotZoneEntity.width * size[1] / size[0]
                    // All four area lists are scaled against the same computed width and height,
                    // so their fractions refer to the displayed background picture.
                    details.hotZone?.let { hotZoneData ->
                        hotZoneEntity.hotZoneItemLists = getHotZoneLinkLists(
                            hotZoneData.hotZoneLink,
                            hotZoneEntity.width,
                            hotZoneEntity.height
                        )
                        hotZoneEntity.hotZoneBtnLists = getHotZoneSubscribeLists(
                            hotZoneData.hotZoneSubscribe,
                            hotZoneEntity.width,
                            hotZoneEntity.height,
                            data
                        )
                        hotZoneEntity.hotZonePicLists = getHotZoneGifList(
                            hotZoneData.hotZoneGif,
                            hotZoneEntity.width,
                            hotZoneEntity.height
                        )
                        hotZoneEntity.hotZoneBannerLists = getHotZoneBannerLists(
                            hotZoneData.hotZoneRecommendGoods,
                            hotZoneEntity.width,
                            hotZoneEntity.height
                        )
                    }
                }
                // Header info is only built when the module has a frame, and it is cleared
                // otherwise so that a recycled holder does not keep an old header.
                if (hotZoneEntity.isHaveFrame) {
                    hotZoneEntity.headerInfo = getOStoreHeaderInfoFromNetData(data)
                } else {
                    hotZoneEntity.headerInfo = null
                }
                // 非首条且有外框时，顶部留10dp间距
                val topSpace = if (adapterPosition != 0 && hotZoneEntity.isHaveFrame) {
                    DisplayUtil.dip2px(10f)
                } else {
                    0
                }
                // Padding keeps the gap inside the item's own background, which the creator sets
                // for the black area, while a margin leaves the gap outside the item.
                if (isBlackCardArea) { // 黑色卡面
                    (itemView as? ConstraintLayout)?.setPadding(0, topSpace, 0, 0)
                } else { // 白色卡面
                    (itemView.layoutParams as? RecyclerView.LayoutParams)?.topMargin = topSpace
                }
                setHotZoneData(hotZoneEntity, data)
            }
        }
    }

    private fun setHotZoneData(hotZoneEntity: HotZoneEntity, data: HomeDataBean) {
        // The first callback handles clicks by type and the second receives the result of a
        // reserve button.
        oStoreHotZoneView.bindData(hotZoneEntity, { type, value ->
            // 1：点击更多，10：点击热区
            when (type) {
                1 -> {
                    //点击更多
                    val text = data.headerInfo?.moreText ?: "   "
                    // When the header demands login, a LoginInterceptor is passed with the jump;
                    // otherwise no interceptor is used.
                    val isLogin = data.headerInfo?.moreIsLogin ?: false
                    (context as Activity).jumpDeepLinkAndReport(
                        link = data.headerInfo?.moreLink,
                        interceptor = if (isLogin) LoginInterceptor() else null,
                        lastMethod = {
                            StatisticsUtil.sensorsStatistics("storeapp_ad_clk",
                                SensorsBean().apply {
                                setValue(
                                    "module", StoreExposureUtils.getModuleName(
                                    context,
                                    tabName,
                                    data.title,
                                ))
                                setValue("module_code", "${data.id}")
                                setValue("adName", text)
                                setValue("adId", text)
                                setValue("code", omsId)
                                setValue("weight", data.seq)
                            })

                        })
                }

                10 -> {
                    LogUtils.d("onclick", "热区点击区域为：$value")
                    data.details?.getOrNull(0)?.let { details ->
                        details.hotZone?.hotZoneLink?.let { list ->
                            if (!list.isNullOrEmpty() && value < list.size) {
                                val linkUrl = list[value].value
                                (context as Activity).jumpDeepLinkAndReport(
                                    link = linkUrl,
                                    lastMethod = {
                                        var zxParams: String? = ""
                                        try {
                                            // If parsing throws, zxParams stays ""; if the
                                            // parameter is absent it becomes null and is reported
                                            // as "".
                                            zxParams = Uri.parse(linkUrl).getQueryParameter("zxparams")
                                        } catch (e: Exception) {
                                        }
                                        statisticHotZoneAdClick(
                                            StoreExposureUtils.getModuleName(itemView.context, tabName, data.title),
                                            "${data.id}",
                                            "$value",
                                            "${details.id}",
                                            "${details.title}",
                                            StatisticsUtil.experimentId,
                                            "${data.seq}",
                                            omsId,
                                            zxParams ?: ""
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
                else -> {

                }
            }
        },
            { skuId, index, isSuccess, bookCount ->
                LogUtils.e(
                    "onclick",
                    "预约按钮成功或者失败监听：$skuId----$index----$isSuccess"
                )
                // This reads the holder's current data, not the data captured at bind time, and it
                // updates the entry only if the index is in range and the skuId still matches.
                this@HomeHotZoneViewHolder.data?.details?.getOrNull(0)?.hotZone?.hotZoneSubscribe?.let { list ->
                    if (!list.isNullOrEmpty() && list.size > index && list[index].skuId == skuId) {
                        val isLogin =
                            HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
                                ?.isLogin(false, null) ?: false
                        // When the user is not logged in, the data is left unchanged, which agrees
                        // with the clearing of isBooked in getHotZoneSubscribeLists.
                        if (!isLogin)
                            return@let
                        // The entry is marked booked even when isSuccess is false, but bookNum
                        // changes only on success; the next initHotZoneData reads both values.
                        list[index].isBooked = 1
                        if (isSuccess)
                            list[index].bookNum = bookCount
                    }
                }
            })
    }

    /**
     * reset, startBanner and stopBanner only pass the call on to the hot-zone view.
     */
    fun reset() {
        oStoreHotZoneView.reset()
    }

    fun startBanner() {
        oStoreHotZoneView.startBanner()
    }

    fun stopBanner() {
        oStoreHotZoneView.stopBanner()
    }

    /**
     * The companion object is the HolderCreator that the adapter uses to build this holder.
     */
    companion object : HolderCreator {
        private const val TAG = "HomeHotZoneViewHolder"

        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            // The layout is inflated with attachToRoot false, so the RecyclerView attaches it and
            // its layout params can later take topMargin.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.pf_home_store_hotzone_widget_layout, parent, false)
            // For the black card area, the item background is set to the black-area colour, and
            // the same flag is passed to the holder.
            if (homeEnvironment.isBlackCardArea) {
                view.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.pf_home_store_black_card_area_bg))
            }
            return HomeHotZoneViewHolder(
                view,
                homeEnvironment.tabName,
                homeEnvironment.omsId,
                homeEnvironment.isBlackCardArea
            )
        }
    }
}
