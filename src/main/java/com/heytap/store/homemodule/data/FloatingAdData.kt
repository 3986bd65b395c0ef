package com.heytap.store.homemodule.data

import android.view.View

/** A coloured stretch of the bubble text: text[start, start + length) is drawn in color. */
class TextLocation(
    var start: Int = 0,
    var length: Int = 0,
    var color: String? = null
)

/**
 * The bottom bubble advert as /configs/web/bubble sends it (HomeBottomAdData.data). type is the
 * bubble style (1, 2, 3, 7: text bubble with a left icon of its own size; 11, 12: picture
 * animation, 12 without the underwritten goods), backgroundType the bubble's background (1 round
 * ends, 2 full width without margins, 3 picture only), sceneType the business scene (6 media
 * digital advert, 14 notification switch). A bubble with a jumpType is a guide bubble that points
 * at the home tab of that name. countdown is in seconds and replaces countdownSymbol in text.
 */
class HomeFloatingData(
    var id: Long? = null,
    var type: Int? = null,
    var backgroundType: Int? = null,
    var sceneType: Int? = null,
    var leftIcon: String? = null,
    var text: String? = null,
    var textLocation: List<TextLocation>? = null,
    var buttonText: String? = null,
    var buttonTextColor: String? = null,
    var buttonBgColor: String? = null,
    var bgImageUrl: String? = null,
    var bgColorValue: String? = null,
    var showCloseBtn: Boolean? = null,
    var countdown: Int? = null,
    var countdownSymbol: String? = null,
    var countdownText: String? = null,
    var countdownColor: String? = null,
    var countdownTextColorValue: String? = null,
    var link: String? = null,
    var jumpType: String? = null,
    var skuId: String? = null,
    var initUrl: String? = null,
    var slideUrl: String? = null,
    var underwrittenGoodsUrlList: List<String>? = null,
    var mediaDigitalAdId: String? = null,
    var mediaDigitalAdName: String? = null,
    var transparent: String? = null,
    var attach: String? = null,
    var attachTwo: String? = null,
    var adDetail: String? = null
)

/** The answer of the bubble request: code 200 with the bubble, and the raw body kept for reports. */
class HomeBottomAdData(
    var code: Int = 0,
    var data: HomeFloatingData? = null,
    var originalNetData: String? = null
)

/**
 * What the bottom bubble and the right-hand floating advert show, made from the bubble answer
 * (fromHomeFloatingData) or from a floating-ball advert module (fromIconDetails).
 */
class FloatingAdData(
    val id: Long = -1L,
    val type: Int? = null,
    val backgroundType: Int? = null,
    val bubbleSceneType: Int = 0,
    val imageUrl: String? = null,
    val text: String = "",
    val textLocation: List<TextLocation>? = null,
    val buttonText: String? = null,
    val buttonTextColor: String? = null,
    val buttonBgColor: String? = null,
    val bgImageUrl: String? = null,
    val bgColorValue: String? = null,
    val showCloseBtn: Boolean = true,
    val countdown: Int = 0,
    val countSymbol: String = DEFAULT_COUNT_SYMBOL,
    val countdownText: String? = null,
    val countdownColor: String? = null,
    val countdownTextColorValue: String? = null,
    val link: String? = null,
    val needLogin: Boolean = false,
    val jumpType: String? = null,
    val skuId: String? = null,
    val initUrl: String? = null,
    val slideUrl: String? = null,
    val underwrittenGoodsUrlList: List<String>? = null,
    val mediaDigitalAdId: String? = null,
    val mediaDigitalAdName: String? = null,
    val transparent: String? = null,
    val attach: String = "",
    val attachTwo: String = "",
    val adDetail: String = "",
    val moduleName: String = "",
    val moduleCode: String = "",
    val moduleTitle: String? = null,
    val weight: Int = 0
) {
    /** The report field "addetail": the advert's detail, else its link. */
    val addetail: String
        get() = adDetail.ifEmpty { link ?: "" }

    val isAnimImgStyle: Boolean
        get() = type == TYPE_ANIM_IMG || type == TYPE_ANIM_IMG_NO_GOODS

    val isGuideMode: Boolean
        get() = !jumpType.isNullOrBlank()

    val isBoundBackGround: Boolean
        get() = backgroundType == BACKGROUND_BOUND

    val isFullBackGround: Boolean
        get() = backgroundType == BACKGROUND_FULL

    val isPureBackGround: Boolean
        get() = backgroundType == BACKGROUND_PURE

    /** A full-width bubble sits on the screen edges. */
    val removeMargin: Boolean
        get() = isFullBackGround

    val isTypeValid: Boolean
        get() = type in VALID_TYPES

    /** Where the countdown stands in text, -1 without one. */
    val countDownIndex: Int
        get() = if (countSymbol.isEmpty()) -1 else text.indexOf(countSymbol)

    /** A countdown bubble whose time is up and that has nothing to say then. */
    val isInvalidCount: Boolean
        get() = countDownIndex >= 0 && countdown <= 0 && countdownText.isNullOrBlank()

    val buttonVisibility: Int
        get() = if (buttonText.isNullOrBlank()) View.GONE else View.VISIBLE

    val bubbleTextVisible: Int
        get() = if (isPureBackGround || text.isBlank()) View.GONE else View.VISIBLE

    companion object {
        const val DEFAULT_COUNT_SYMBOL = "{countdown}"
        const val TYPE_ANIM_IMG = 11
        const val TYPE_ANIM_IMG_NO_GOODS = 12
        const val BACKGROUND_BOUND = 1
        const val BACKGROUND_FULL = 2
        const val BACKGROUND_PURE = 3
        private val VALID_TYPES = setOf(1, 2, 3, 7, TYPE_ANIM_IMG, TYPE_ANIM_IMG_NO_GOODS)

        /** The bottom bubble; null without a bubble or its id. */
        @JvmStatic
        fun fromHomeFloatingData(data: HomeFloatingData?, moduleName: String): FloatingAdData? {
            data ?: return null
            val id = data.id ?: return null
            return FloatingAdData(
                id = id,
                type = data.type,
                backgroundType = data.backgroundType,
                bubbleSceneType = data.sceneType ?: 0,
                imageUrl = data.leftIcon,
                text = data.text ?: "",
                textLocation = data.textLocation,
                buttonText = data.buttonText,
                buttonTextColor = data.buttonTextColor,
                buttonBgColor = data.buttonBgColor,
                bgImageUrl = data.bgImageUrl,
                bgColorValue = data.bgColorValue,
                showCloseBtn = data.showCloseBtn ?: true,
                countdown = data.countdown ?: 0,
                countSymbol = data.countdownSymbol ?: DEFAULT_COUNT_SYMBOL,
                countdownText = data.countdownText,
                countdownColor = data.countdownColor,
                countdownTextColorValue = data.countdownTextColorValue,
                link = data.link,
                jumpType = data.jumpType,
                skuId = data.skuId,
                initUrl = data.initUrl,
                slideUrl = data.slideUrl,
                underwrittenGoodsUrlList = data.underwrittenGoodsUrlList,
                mediaDigitalAdId = data.mediaDigitalAdId,
                mediaDigitalAdName = data.mediaDigitalAdName,
                transparent = data.transparent,
                attach = data.attach ?: "",
                attachTwo = data.attachTwo ?: "",
                adDetail = data.adDetail ?: "",
                moduleName = moduleName
            )
        }

        /**
         * The floating advert of a module (its first entry): the picture, the link and the module's
         * code and title for the reports. isFloat: the right-hand floating ball (closable).
         */
        @JvmStatic
        fun fromIconDetails(module: HomeDataBean?, detail: HomeItemDetail?, isFloat: Boolean): FloatingAdData? {
            detail ?: return null
            return FloatingAdData(
                id = detail.id.toLong(),
                imageUrl = detail.pic,
                text = detail.title,
                link = detail.link,
                needLogin = detail.isLogin,
                showCloseBtn = isFloat,
                transparent = detail.transparent,
                adDetail = detail.link,
                moduleName = module?.title ?: "",
                moduleCode = module?.moduleCode ?: "",
                moduleTitle = module?.title,
                weight = module?.seq ?: 0
            )
        }
    }
}
