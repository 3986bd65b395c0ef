package com.heytap.store.homemodule.data

import com.heytap.store.base.core.statistics.bean.SensorsBean

/** One entry of a home module (a card, a product, a picture link ...), with the report beans bound to it. */
open class HomeItemDetail(
    var id: Int = 0,
    var backgroundColor: String = "",
    var backgroundPic: String = "",
    var backgroundPicJson: String = "",
    var pic: String = "",
    var picJson: String = "",
    var cardSpecialInfo: CardSpecialInfo? = null,
    var newsTitleForm: NewsTitleForm? = null,
    var cardType: Int = 0,
    var goodsCardType: Int = 0,
    var goodsForm: GoodsDetailInfo? = null,
    var interPics: MutableList<String>? = null,
    var isLogin: Boolean = false,
    var jsonValue: String = "",
    var labelDetailsInfo: LabelDetailsInfo? = null,
    var link: String = "",
    var mediaType: Int = 0,
    var nameLabel: String = "",
    var nameLabelWidth: Int = 0,
    var nameLabelHeight: Int = 0,
    var newProduct: NewProduct? = null,
    var picList: List<PicLinkDetail>? = null,
    var rowNum: Int = 0,
    var secondTitle: String = "",
    var showSoundButton: Boolean = false,
    var supportOneShot: Boolean = false,
    var switchValue: Boolean = false,
    var title: String = "",
    var type: Int = 0,
    var video: String = "",
    var alphaVideo: String = "",
    var alphaVideoRatio: Float = 0f,
    var alphaAddBigScale: Float = 0f,
    var alphaAlignHigh: Int = 0,
    var sensorId: String = "",
    var contentSensorId: String = "",
    var showInformationAdvert: Boolean = false,
    var informationId: String? = null,
    var isShowNotInterestedButton: Boolean = false,
    var liveInfoForm: LiveInfoForm? = null,
    var liveInfoForms: MutableList<LiveInfoForm>? = null,
    var purposeId: String = "",
    var groupId: Int = 0,
    var gridType: Int = 0,
    var position: Int = 0,
    var extendObj: Any? = null,
    var goodsSourceType: Int? = null,
    var pendantShow: Boolean = false,
    var advertPendantInfo: AdvertPendantInfo? = null,
    var navigateStyle: Int? = null,
    var goodGridDetails: List<HomeItemDetail>? = null,
    var hotZone: HotZoneInfo? = null,
    var goodsPicType: Int = 0,
    var creditsExpansionActivityId: String = "",
    var creditsExpansionActivityName: String = "",
    var transparent: String = ""
) : Cloneable {
    var clickReportBean: SensorsBean? = null
    var exposureReportBean: SensorsBean? = null
    /** A placard notice's landing: type 1 is a community article (landingData its id), else landingData is the link. */
    var landingType: Int = 0
    var landingData: String? = null
    /** A placard notice's prefix: 2 community, else store. */
    var prefixType: Int = 0

    /** A shallow copy (the grid cards of a group are made from a copy of its second item). */
    public override fun clone(): HomeItemDetail = super.clone() as HomeItemDetail
}
