package com.heytap.store.product_support.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.heytap.store.business.component.entity.BannerEntity

/**
 * One entry of the recommendation feed. recommendType (also the list's view type) says what it
 * is: 1 a product, 2 a community post (informationFlowThreadVO), 3 a live stream (liveInfoVO),
 * 4 a banner (bannerInfoVO). The feed's JSON fills it by these names; the load helper sets
 * showSecondTitle, titleMaxLine and productDetail from the tab's settings.
 */
class RecommendProductCardInfoBean(
    var recommendType: Int = 1,
    var skuId: Long = 0,
    var title: String = "",
    var secondTitle: String? = null,
    var link: String = "",
    var picUrl: String = "",
    var leftPrice: String? = null,
    var rightPrice: String? = null,
    var prefix: String? = null,
    var suffix: String? = null,
    var nameLabel: String? = null,
    var namePrefixLabel: List<String>? = null,
    var discountLabels: List<Pair<Int, String>> = emptyList(),
    var activityList: List<ProductCardActivity>? = null,
    var placeholderLabel: ProductCardActivity? = null,
    var vipDiscounts: VipDiscountsVo? = null,
    var transparent: String? = null,
    var contentTransparent: String? = null,
    var isRecommendation: Boolean = true,
    var sceneId: String? = null,
    var expId: String? = null,
    var strategyId: String? = null,
    var retrieveId: String? = null,
    var logId: String? = null,
    var weight: Int? = null,
    var informationFlowThreadVO: InformationFlowThreadVo? = null,
    var liveInfoVO: LiveInfoVo? = null,
    var bannerInfoVO: List<BannerInfoVo?>? = null
) : BaseProductEntity(), MultiItemEntity {

    var showSecondTitle: Boolean = true
    var titleMaxLine: Int = 2
    var productDetail: Boolean = false
    val isProductDetail: Boolean get() = productDetail

    /** The banner page the card showed last (-1: none saved). */
    @Transient
    var bannerInfoVOPos: Int? = -1

    /** The banner built from bannerInfoVO on the first bind, kept for the next ones. */
    @Transient
    var bannerEntity: BannerEntity? = null

    override val itemType: Int get() = recommendType
}

/** A community post of the feed. praiseStatus 1 = liked by the user. */
class InformationFlowThreadVo(
    var tid: String? = null,
    var uid: String? = null,
    var title: String? = null,
    var link: String? = null,
    var cover: String? = null,
    var coverWidth: Int? = null,
    var coverHeight: Int? = null,
    var avatar: String? = null,
    var userName: String? = null,
    /** 0 picture and text, otherwise video. */
    var type: Int? = null,
    /** 3: a live picture. */
    var imageType: Int? = null,
    var praiseStatus: Int = 0,
    var praiseNum: Int = 0
)

/** A live stream of the feed. status 1 or 2: on air. */
class LiveInfoVo(
    var streamId: Long? = null,
    var streamCode: String? = null,
    var roomId: Long? = null,
    var title: String? = null,
    var accountName: String? = null,
    var accountLogo: String? = null,
    var backgroundUrl: String? = null,
    var pullUrl: String? = null,
    var streamJumpUrl: String? = null,
    var planStartTime: Long? = null,
    var nowTime: Long? = null,
    var lookNum: Long? = null,
    var status: Int? = null,
    var isCanSubscribe: Boolean = false,
    /** Booked by the user (also set when it is booked from the stream's detail page). */
    var subscribe: Boolean = false
) {
    val isSubscribe: Boolean get() = subscribe
}

/** One page of a banner entry. */
class BannerInfoVo(
    var adId: Long? = null,
    var title: String? = null,
    var link: String? = null,
    var pic: String? = null,
    var video: String? = null
)
