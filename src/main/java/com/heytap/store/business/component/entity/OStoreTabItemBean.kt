package com.heytap.store.business.component.entity

/**
 * One tab of OStoreNavigationTabView: its name, or its picture when [imageUrl] is an http address
 * ([selectImageUrl] while selected), the column colour of its selected text, whether the picture is
 * tinted with that colour, its style (2: light text) and whether it is selected first.
 */
data class OStoreTabItemBean(
    var name: String? = null,
    var imageUrl: String = "",
    var selectImageUrl: String? = null,
    var columnColor: String? = null,
    var navigateStyle: Int? = null,
    var isUseFilterColor: Boolean = false,
    var defaultTab: Boolean = false
)
