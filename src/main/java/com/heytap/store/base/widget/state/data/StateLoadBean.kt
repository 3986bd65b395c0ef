package com.heytap.store.base.widget.state.data

import android.view.View
import androidx.annotation.DrawableRes

/**
 * What the loading state shows. loadStyle 1: animation with a title (iconPath: animation URL);
 * 2: a skeleton image (iconPath or iconRes). customView replaces both.
 */
data class StateLoadBean(
    var loadStyle: Int = 1,
    var title: String = "",
    @DrawableRes var iconRes: Int? = null,
    var iconPath: String = "",
    var colorStyle: StateColorStyle? = null,
    var customView: View? = null,
    var isFullScreenCenter: Boolean = false
)
