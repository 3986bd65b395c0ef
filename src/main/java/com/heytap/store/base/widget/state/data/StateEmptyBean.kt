package com.heytap.store.base.widget.state.data

import androidx.annotation.DrawableRes

/**
 * What the no-data state shows: title, icon (resource or path/URL) and an optional button.
 */
data class StateEmptyBean(
    var title: String = "",
    @DrawableRes var iconRes: Int? = null,
    var iconPath: String = "",
    var btnDesc: String? = null,
    var isSmallView: Boolean? = false,
    var colorStyle: StateColorStyle? = null,
    var isFullScreenCenter: Boolean = false
)
