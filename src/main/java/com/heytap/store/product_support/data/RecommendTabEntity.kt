/*
 * Carries one recommend tab's display settings and request values. Several constructor arguments
 * land in properties with other names: sensorId becomes linkCode, buryPoint becomes showArea,
 * abTestGroup becomes contentSectionId, requestStartTime becomes previewTime and extra becomes
 * otherRequestParams. The secondary constructor remaps the single flow's arguments onto the
 * primary one. It fixes cardType at 0 and sends title both as the tab title and as the request
 * module name. skuId, identityDistinct, isProductDetail and isMultiSelected are not set by the
 * primary constructor and keep their defaults until set.
 */
package com.heytap.store.product_support.data

import java.io.Serializable

/**
 * One tab of a recommend feed and the request it makes: the feed section (linkCode, the module's
 * sensor id) shown in showArea, the card style (cardType), the goods' label and text settings, the
 * module it is asked for (requestModuleName/Code), the information flow and the preview time.
 * The home's multi-tab module builds it with its tab fields, the single flow with its own names
 * (second constructor).
 */
class RecommendTabEntity(
    title: String,
    secondTitle: String,
    sensorId: String,
    buryPoint: String,
    cardType: Int,
    isShowNotInterestedButton: Boolean,
    goodsSourceType: Int? = null,
    exposureThirdPartyModuleName: String = "",
    exposureThirdPartyModuleId: String = "",
    showDiscount: Int? = null,
    showGoodsLabelType: List<Int>? = null,
    isFromCache: Boolean = false,
    abTestGroup: String = "",
    informationId: String = "",
    goodsNameType: Int = 1,
    goodsPicType: Int = 0,
    goodsPrefix: List<Int>? = null,
    goodsLabelSwitch: List<Int>? = null,
    showGoodsSlogan: Boolean = true,
    titleShowStyleNumber: Int = 2,
    sceneReveal: String? = null,
    requestStartTime: Long? = null,
    extra: Map<String, String>? = null
) : Serializable {
    var title: String = title
    var secondTitle: String = secondTitle
    /**
     * Holds the sensorId argument, not a separately passed link code.
     */
    var linkCode: String = sensorId
    var showArea: String = buryPoint
    var cardType: Int = cardType
    /**
     * True means the not-interested button is shown, as the argument's name says; the property
     * name reads the other way.
     */
    var showInterested: Boolean = isShowNotInterestedButton
    var sourceType: Int? = goodsSourceType
    var requestModuleName: String = exposureThirdPartyModuleName
    var requestModuleCode: String = exposureThirdPartyModuleId
    var showDiscount: Int? = showDiscount
    var labelSwitch: List<Int>? = showGoodsLabelType
    var isFromCache: Boolean = isFromCache
    /**
     * Holds the abTestGroup argument; the secondary constructor fills it from contentSensorId.
     */
    var contentSectionId: String = abTestGroup
    var infoFlowId: String = informationId
    var goodsNameType: Int = goodsNameType
    var goodsPicType: Int = goodsPicType
    var goodsPrefix: List<Int>? = goodsPrefix
    var goodsLabelSwitch: List<Int>? = goodsLabelSwitch
    var isShowGoodsSlogan: Boolean = showGoodsSlogan
    var titleShowStyleNumber: Int = titleShowStyleNumber
    var sceneReveal: String? = sceneReveal
    /**
     * Set from requestStartTime, so a tab built without one has a null previewTime.
     */
    var previewTime: Long? = requestStartTime
    var otherRequestParams: Map<String, String>? = extra
    /**
     * These four start at fixed defaults: an empty skuId, no identityDistinct and both flags
     * false.
     */
    var skuId: String = ""
    var identityDistinct: Int? = null
    var isProductDetail: Boolean = false
    var isMultiSelected: Boolean = false

    /** The home's single recommend flow (heArgs go along with the request). */
    constructor(
        businessLine: String,
        tabName: String,
        sensorId: String,
        buryPoint: String,
        isShowNotInterestedButton: Boolean,
        goodsSourceType: Int?,
        title: String,
        moduleId: String,
        showDiscounts: Int?,
        goodsLabelSwitch: List<Int>?,
        isMultiSelected: Boolean,
        contentSensorId: String,
        informationId: String,
        goodsNameType: Int,
        goodsPicType: Int,
        goodsPrefix: List<Int>?,
        goodsLabelSwitchArr: List<Int>?,
        showGoodsSlogan: Boolean,
        titleShowStyle: Int,
        sceneReveal: String?,
        previewTime: Long?,
        heArgs: Map<String, CharSequence>?
    ) : this(
        title = title,
        secondTitle = tabName,
        sensorId = sensorId,
        buryPoint = buryPoint,
        cardType = 0,
        isShowNotInterestedButton = isShowNotInterestedButton,
        goodsSourceType = goodsSourceType,
        exposureThirdPartyModuleName = title,
        exposureThirdPartyModuleId = moduleId,
        showDiscount = showDiscounts,
        showGoodsLabelType = goodsLabelSwitch,
        abTestGroup = contentSensorId,
        informationId = informationId,
        goodsNameType = goodsNameType,
        goodsPicType = goodsPicType,
        goodsPrefix = goodsPrefix,
        goodsLabelSwitch = goodsLabelSwitchArr,
        showGoodsSlogan = showGoodsSlogan,
        titleShowStyleNumber = titleShowStyle,
        sceneReveal = sceneReveal,
        requestStartTime = previewTime,
        extra = heArgs?.mapValues { it.value.toString() }
    ) {
        // The primary constructor has no isMultiSelected parameter, so it is set here after
        // delegation. heArgs' CharSequence values reach otherRequestParams as Strings, and a null
        // heArgs leaves otherRequestParams null.
        this.isMultiSelected = isMultiSelected
    }
}
