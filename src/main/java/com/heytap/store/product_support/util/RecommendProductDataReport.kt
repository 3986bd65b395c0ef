/*
 * Builds and sends analytics events for recommendation cards: exposure events named
 * storeapp_ad_exp, ad click events named storeapp_ad_clk, and like or unlike events for posts.
 * Each function fills a SensorsBean from a RecommendProductCardInfoBean for the item and a
 * RecommendReportData for the module context. It branches on data.recommendType to choose which
 * item fields populate item_id, adName, adId, item_type and attach. Click paths use a clone of
 * reportData.clickReportBean when one exists and otherwise build a fresh bean.
 */
package com.heytap.store.product_support.util

import android.view.View
import com.heytap.store.base.core.http.GlobalParams
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorCommonPropertyJson
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.core.util.exposure.Exposure
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.data.RecommendReportData
import com.heytap.store.product_support.widget.ExposureConstraintLayout

/**
 * Key under which the shared sensor common properties are attached to a banner view when exposure
 * is deferred to the view.
 */
private const val COMMON_PROPERTIES = "common_properties"

/**
 * @attr content_category 内容类型
 * @attr content_status 内容状态
 * @attr content_transparent 内容推荐透传参数
 * @attr content_detail 内容详情
 * @attr first_lvl_path 内容位置一级路径
 * @attr second_lvl_path 内容位置二级路径
 * @attr content_ID 内容id
 * @attr content_name 内容名称
 */
const val CONTENT_CATEGORY = "content_category"
const val CONTENT_STATUS = "content_status"
const val CONTENT_TRANSPARENT = "content_transparent"
const val CONTENT_DETAIL = "content_detail"
const val FIRST_LVL_PATH = "first_lvl_path"
const val SECOND_LVL_PATH = "second_lvl_path"
const val CONTENT_ID = "content_ID"
const val CONTENT_NAME = "content_name"
/**
 * The exposure and click functions below write this key only when reportData.fromStrategy is true.
 */
const val EXIT_SOURCE = "exit_source"
const val CONTENT_TYPE = "content_type"


/**
 * Sends one storeapp_ad_exp event for a recommendation card through the receiver layout. The
 * receiver is nullable. When it is null the bean is still built, but this?.sensorsStatistics skips
 * the send, so nothing is reported. position goes into adPosition as given, and title is added
 * only when it is non-empty.
 */
fun ExposureConstraintLayout?.recommendExposure(
    position: String,
    data: RecommendProductCardInfoBean,
    reportData: RecommendReportData,
    title: String = ""
) {
    SensorsBean()
        .apply {
            this.setValue("module", reportData.moduleName)
            if (title.isNotEmpty()) {
                this.setValue("title", title)
            }
            this.setValue("toolid", "0000")
            this.setValue("adPosition", position)

            // recommendType selects the item fields. Type 1 reads skuId and title from the card, 2
            // reads the informationFlowThreadVO post, and 3 reads liveInfoVO. Any other value sets
            // only adId to "9999" and leaves item_id, adName and item_type unset.
            when (data.recommendType) {
                1 -> {
                    // skuId is turned into a string, so item_id and adId are strings just as in
                    // the other branches.
                    this.setValue("item_id", data.skuId.toString())
                    this.setValue("adName", data.title)
                    this.setValue("adId", data.skuId.toString())
                    this.setValue("item_type", "goods")
                    this.setValue("transparent", data.transparent)
                    this.setValue("attach", reportData.attach)
                }

                2 -> {
                    // Without an informationFlowThreadVO, item_id, adName and adId fall back to
                    // empty strings rather than null.
                    this.setValue("item_id", data.informationFlowThreadVO?.tid ?: "")
                    this.setValue("adName", data.informationFlowThreadVO?.title ?: "")
                    this.setValue("adId", data.informationFlowThreadVO?.tid ?: "")
                    this.setValue("item_type", "content")
                    this.setValue("transparent", data.contentTransparent)
                    // attach gets the image-text label only when type equals 0. Any other type,
                    // including a null thread, gets the video label.
                    if (data.informationFlowThreadVO?.type == 0) {
                        this.setValue("attach", "图文")
                    } else {
                        this.setValue("attach", "视频")
                    }

                    // adStatus gets the live-picture label only when type is 0 and imageType is 3.
                    // For example, type 0 with imageType 1 gives an empty string. The key is
                    // written in every type-2 case.
                    val source = if (data.informationFlowThreadVO?.type == 0 && data.informationFlowThreadVO?.imageType == 3) {
                        "live图"
                    } else {
                        ""
                    }
                    this.setValue("adStatus", source)
                }

                3 -> {
                    this.setValue("item_type", "ad")
                    this.setValue("adName", data.liveInfoVO?.title ?: "")
                    this.setValue("attach", "直播")
                    this.setValue("adId", data.liveInfoVO?.streamCode ?: "")
                    this.setValue("item_id", data.liveInfoVO?.streamCode ?: "")
                }

                else -> {
                    this.setValue("adId", "9999")
                }
            }
            this.setValue("is_recommendation", data.isRecommendation)

            // The scene, experiment, strategy and retrieve ids are sent only when the card's
            // transparent value is null or empty.
            if (data.transparent.isNullOrEmpty()) {
                this.setValue("section_id", reportData.sectionId)
                this.setValue("scene_id", data.sceneId)
                this.setValue("exp_id", data.expId)
                this.setValue("strategy_id", data.strategyId)
                this.setValue("retrieve_id", data.retrieveId)
            }

            // section_id is written again after attachCommonValue, so reportData.sectionId is the
            // last value set for that key, even when the transparent check above skipped it.
            this.attachCommonValue()
            this.setValue("section_id", reportData.sectionId)
            this.setValue("log_id", data.logId)
            this.setValue("attach2", reportData.attach2)
            // addetail and code are left out entirely for empty strings, while module_code and
            // attach2 are always written in this function.
            if (reportData.adDetail.isNotEmpty()) {
                this.setValue("addetail", reportData.adDetail)
            }
            this.setValue("module_code", reportData.moduleCode)
            if (reportData.omsId.isNotEmpty()) {
                this.setValue("code", reportData.omsId)
            }
            // weight is added only when it is non-null.
            reportData.weight?.let { this.setValue("weight", it) }
            if (reportData.fromStrategy) {
                this.setValue(EXIT_SOURCE, reportData.exitSource)
            }
        }
        .also {
            // The event is sent through the receiver layout; with a null layout the call is
            // skipped.
            this?.sensorsStatistics("storeapp_ad_exp", it)
        }
}


/**
 * Builds a storeapp_ad_exp event for a banner card and either sends it at once or attaches it to
 * view for exposure tracking. Only recommendType 4 fills item fields. For any other type the event
 * carries module, title, position and the shared fields but no item_id, adName or adId.
 */
fun recommendBannerExposure(
    view: View,
    position: String,
    data: RecommendProductCardInfoBean,
    reportData: RecommendReportData,
    title: String = "",
    viewExposureType: Boolean = false,
    bannerPos: Int? = null
) {
    SensorsBean()
        .apply {
            this.setValue("module", reportData.moduleName)
            if (title.isNotEmpty()) {
                this.setValue("title", title)
            }
            this.setValue("toolid", "0000")
            this.setValue("adPosition", position)
            when (data.recommendType) {
                4 -> {
                    var bannerName = ""
                    var bannerId = "9999"
                    // bannerPos picks one entry of bannerInfoVO. When bannerPos is null or not
                    // below the list size, the defaults stay: an empty name and id "9999". A null
                    // list counts as size 0. For example, with three banners, bannerPos 2 reads
                    // the third entry, while bannerPos 3 keeps the defaults.
                    if (bannerPos != null && bannerPos < (data.bannerInfoVO?.size ?: 0)) {
                        data.bannerInfoVO?.get(bannerPos)?.let {
                            if (it.title != null) {
                                bannerName = it.title!!
                            }
                            if (it.adId != null) {
                                // adId goes through toInt() and back to a string before it is used
                                // as both item_id and adId.
                                bannerId = it.adId!!.toInt().toString()
                            }
                        }
                    }
                    this.setValue("item_id", bannerId)
                    this.setValue("item_type", "ad")
                    this.setValue("adName", bannerName)
                    this.setValue("attach", "轮播")
                    this.setValue("adId", bannerId)
                }
            }

            this.setValue("is_recommendation", data.isRecommendation)
            if (data.transparent.isNullOrEmpty()) {
                this.setValue("section_id", reportData.sectionId)
                this.setValue("scene_id", data.sceneId)
                this.setValue("exp_id", data.expId)
                this.setValue("strategy_id", data.strategyId)
                this.setValue("retrieve_id", data.retrieveId)
            }
            this.attachCommonValue()
            this.setValue("section_id", reportData.sectionId)
            this.setValue("log_id", data.logId)
            this.setValue("attach2", reportData.attach2)
            if (reportData.adDetail.isNotEmpty()) {
                this.setValue("addetail", reportData.adDetail)
            }
            this.setValue("module_code", reportData.moduleCode)
            if (reportData.omsId.isNotEmpty()) {
                this.setValue("code", reportData.omsId)
            }
            reportData.weight?.let { this.setValue("weight", it) }
            if (reportData.fromStrategy) {
                this.setValue(EXIT_SOURCE, reportData.exitSource)
            }
        }
        .also {
            // With viewExposureType true the event is not sent here. Its JSON is attached to view
            // under storeapp_ad_exp, and a fresh SensorCommonPropertyJson under COMMON_PROPERTIES,
            // both through ExposureUtil.
            if (viewExposureType) {
                ExposureUtil.attachExposure(view, Exposure("storeapp_ad_exp", it.getJsonObject()))
                ExposureUtil.attachCommonProperties(
                    view,
                    Exposure(
                        COMMON_PROPERTIES,
                        SensorCommonPropertyJson().sensorCommonProperty
                    )
                )
            } else {
                StatisticsUtil.sensorsStatistics("storeapp_ad_exp", it)
            }
        }
}


/**
 * Reports a click on a recommendation card. A post (recommendType 2) whose reportData has a
 * clickReportBean is reported with that bean's own reportEvent. Every other case builds a
 * storeapp_ad_clk event that covers types 1 to 4.
 */
fun recommendAdClick(
    position: String,
    data: RecommendProductCardInfoBean,
    reportData: RecommendReportData,
    title: String = "",
    bannerPos: Int? = null
) {
    // The clone is taken up front, and the values below are written to it, not to
    // reportData.clickReportBean itself. It is null when there is no clickReportBean.
    val cloneBuilder = reportData.clickReportBean?.clone()
    if (data.recommendType == 2 && cloneBuilder != null) {
        cloneBuilder.setValue("adPosition", position)
        reportData.weight?.let { cloneBuilder.setValue("weight", it) }
        cloneBuilder.setValue("transparent", data.contentTransparent)
        cloneBuilder.setValue("content_id", data.informationFlowThreadVO?.tid)
        cloneBuilder.setValue(CONTENT_DETAIL, data.informationFlowThreadVO?.uid)
        cloneBuilder.setValue("content_title", data.informationFlowThreadVO?.title)
        // element_id 00 with the post-detail label marks a click that opens the post.
        // reportContentClick writes 01 and 02 on the same kind of bean for like and unlike.
        cloneBuilder.setValue("element_id", "00")
        cloneBuilder.setValue("element_nm", "帖子详情")
        StatisticsUtil.sensorsStatistics(cloneBuilder.reportEvent, cloneBuilder)
    } else {
        SensorsBean()
            .apply {
                this.setValue("module", reportData.moduleName)
                if (title.isNotEmpty()) {
                    this.setValue("title", title)
                }

                this.setValue("toolid", "00000")

                this.setValue("adPosition", position)
                // Uses the same type mapping as recommendExposure, plus type 4, which reads the
                // banner at bannerPos just as recommendBannerExposure does.
                when (data.recommendType) {
                    1 -> {
                        this.setValue("item_id", data.skuId.toString())
                        this.setValue("adName", data.title)
                        this.setValue("adId", data.skuId.toString())
                        this.setValue("item_type", "goods")
                        this.setValue("attach", reportData.attach)
                        this.setValue("transparent", data.transparent)
                    }

                    2 -> {
                        this.setValue("item_id", data.informationFlowThreadVO?.tid ?: "")
                        this.setValue("adName", data.informationFlowThreadVO?.title ?: "")
                        this.setValue("adId", data.informationFlowThreadVO?.tid ?: "")
                        this.setValue("item_type", "content")
                        this.setValue("transparent", data.contentTransparent)
                        if (data.informationFlowThreadVO?.type == 0) {
                            this.setValue("attach", "图文")
                        } else {
                            this.setValue("attach", "视频")
                        }

                        var source = ""
                        if (data.informationFlowThreadVO?.type == 0 && data.informationFlowThreadVO?.imageType == 3) {
                            source = "live图"
                        }
                        this.setValue("adStatus", source)
                    }

                    3 -> {
                        this.setValue("item_type", "ad")
                        this.setValue("adName", data.liveInfoVO?.title ?: "")
                        this.setValue("attach", "直播")
                        this.setValue("adId", data.liveInfoVO?.streamCode ?: "")
                        this.setValue("item_id", data.liveInfoVO?.streamCode ?: "")
                    }

                    4 -> {
                        var bannerName = ""
                        var bannerId = "9999"
                        if (bannerPos != null && bannerPos < (data.bannerInfoVO?.size ?: 0)) {
                            data.bannerInfoVO?.get(bannerPos)?.let {
                                if (it.title != null) {
                                    bannerName = it.title!!
                                }
                                if (it.adId != null) {
                                    bannerId = it.adId!!.toInt().toString()
                                }
                            }
                        }
                        this.setValue("item_id", bannerId)
                        this.setValue("item_type", "ad")
                        this.setValue("adName", bannerName)
                        this.setValue("attach", "轮播")
                        this.setValue("adId", bannerId)
                    }

                    else -> {
                        this.setValue("adId", "9999")
                    }
                }

                this.setValue("is_recommendation", data.isRecommendation)

                // The section, scene, experiment, strategy, retrieve and log ids are not set on
                // this bean directly, unlike in the exposure functions. They are handed to
                // SensorsBean.updateRecommendCommonValue, which runs before attachCommonValue on
                // this bean. No transparent check applies here.
                SensorsBean.updateRecommendCommonValue(reportData.sectionId, data.sceneId, data.expId, data.strategyId, data.retrieveId, data.logId)
                this.attachCommonValue()
                this.setValue("attach2", reportData.attach2)
                if (reportData.adDetail.isNotEmpty()) {
                    this.setValue("addetail", reportData.adDetail)
                }
                // module_code is written only when non-empty here, whereas both exposure functions
                // always write it.
                if (reportData.moduleCode.isNotEmpty()) {
                    this.setValue("module_code", reportData.moduleCode)
                }
                if (reportData.omsId.isNotEmpty()) {
                    this.setValue("code", reportData.omsId)
                }
                reportData.weight?.let { this.setValue("weight", it) }
                if (reportData.fromStrategy) {
                    this.setValue("exit_source", reportData.exitSource)
                }
            }
            .also {
                StatisticsUtil.sensorsStatistics("storeapp_ad_clk", it)
            }
    }
}

/**
 * 帖子点击上报
 */
fun reportContentClick(
    isLike: Boolean,
    data: RecommendProductCardInfoBean?,
    reportData: RecommendReportData?,
    position: Int,
) {
    // Handles like and unlike on a post. When a clickReportBean is present, a clone of it is
    // filled and sent under its reportEvent. Otherwise a community_content_clk event is built from
    // scratch. data and reportData may both be null, so any value read from them may be null.
    val cloneBuilder = reportData?.clickReportBean?.clone()
    if (cloneBuilder != null) {
        // position is an Int here and is written to adPosition unchanged.
        cloneBuilder.setValue("adPosition", position)
        reportData.weight?.let { cloneBuilder.setValue("weight", it) }
        cloneBuilder.setValue("transparent", data?.contentTransparent)
        cloneBuilder.setValue("content_id", data?.informationFlowThreadVO?.tid)
        cloneBuilder.setValue("content_detail", data?.informationFlowThreadVO?.uid)
        cloneBuilder.setValue("content_title", data?.informationFlowThreadVO?.title)
        // element_id 01 marks a like and 02 an unlike.
        if (isLike) {
            cloneBuilder.setValue("element_id", "01")
            cloneBuilder.setValue("element_nm", "帖子点赞")
        } else {
            cloneBuilder.setValue("element_id", "02")
            cloneBuilder.setValue("element_nm", "帖子取消赞")
        }
        StatisticsUtil.sensorsStatistics(cloneBuilder.reportEvent, cloneBuilder)
    } else {
        SensorsBean()
            .apply {
                this.setValue("module", reportData?.moduleName)
                this.setValue("content_category", "帖子")
                // From the home page, first_lvl_path is the mall-recommend label in the community
                // app and the home-recommend label otherwise. A null reportData or any origin
                // other than the home page gives the personal-center label.
                this.setValue("first_lvl_path",
                    if (reportData?.isFromHomePage() == true) {
                        if (GlobalParams.isCommunityAPP()) "商城推荐" else "首页推荐"
                    } else {
                        "个人中心页"
                    }
                )
                this.setValue("second_lvl_path", reportData?.moduleCode)
                this.setValue("content_ID", data?.informationFlowThreadVO?.tid)
                this.setValue("content_name", "点赞")
                this.setValue("content_detail", data?.informationFlowThreadVO?.uid)
                // content_type gets the image-text label only for type 0. A null thread or any
                // other type gets the video label.
                if (data?.informationFlowThreadVO?.type == 0) {
                    this.setValue("content_type", "图文")
                } else {
                    this.setValue("content_type", "视频")
                }
                // content_status is "0" for a like and "1" for an unlike.
                this.setValue("content_status", if (isLike) "0" else "1")
                this.setValue("content_transparent", data?.contentTransparent)
            }
            .also {
                StatisticsUtil.sensorsStatistics("community_content_clk", it)
            }
    }
}
