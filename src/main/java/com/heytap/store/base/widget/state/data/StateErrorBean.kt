package com.heytap.store.base.widget.state.data

import androidx.annotation.DrawableRes

/**
 * What the error states show (errorType 2: network error, 3: system error). Null fields fall back
 * to the cached or default values; isCustomData drops the cached ones.
 */
data class StateErrorBean(
    var title: CharSequence? = null,
    @DrawableRes var iconRes: Int? = null,
    var iconPath: String? = null,
    var btnDesc: CharSequence? = null,
    var recommendArray: List<String>? = null,
    @DrawableRes var placeRes: Int? = null,
    @DrawableRes var failRes: Int? = null,
    var isFile: Boolean? = null,
    var isNeedSceneConfig: Boolean? = null,
    var isSmallView: Boolean? = null,
    var scene: String? = null,
    var colorStyle: StateColorStyle? = null,
    var errorType: Int = 3,
    var isCustomData: Boolean? = null,
    var isFullScreenCenter: Boolean = false
)
