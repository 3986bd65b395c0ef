package com.heytap.store.business.component.entity

/**
 * One floor of a store component page as the component views show it: its header, its style and
 * its items. Two beans with the same content are equal, so a view bound to one is not rebuilt for
 * the other.
 */
data class OStoreDataBean(
    var id: Int = 0,
    var title: String = "",
    var headerInfo: OStoreHeaderInfo? = null,
    var styleInfo: OStoreItemStyleInfo? = null,
    var details: List<OStoreItemDetail>? = null,
    /** The screen size class the floor was laid out for (DisplayUtil.getNetNeedScreenSize). */
    var currentScreenType: String? = null
)
