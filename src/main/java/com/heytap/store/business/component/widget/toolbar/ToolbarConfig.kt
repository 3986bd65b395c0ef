package com.heytap.store.business.component.widget.toolbar

import com.oplus.member.R

/**
 * Defaults: no back view, both icons shown, scene 100. needShadow and moreMenuStyleId are what a
 * page asks of the toolbar (the product page: no shadow, menu style 101); this toolbar draws
 * neither a shadow nor a more menu, so they change nothing here.
 */
data class ToolbarConfig(
    var hasBackView: Boolean = false,
    var backRes: Int = 0,
    var defaultAvatarRes: Int = R.drawable.oppo_default_header,
    var shopCartRes: Int = 0,
    var messageRes: Int = 0,
    var scene: Int = 100,
    var shopCarIconVisible: Boolean = true,
    var messageIconVisible: Boolean = true,
    var needShadow: Boolean = true,
    var moreMenuStyleId: Int = 0
)
