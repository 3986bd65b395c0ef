package com.heytap.store.business.component.entity

/** How a component floor is drawn: background, items per line and lines, style, indicator colours, picture size. */
data class OStoreItemStyleInfo(
    var backgroundColor: String? = null,
    var backgroundPic: String? = null,
    var fieldNumPerLine: Int = 0,
    var fieldShowLine: Int = 0,
    var fieldMaxNum: Int = 0,
    var lanternStyle: Int = 0,
    var indicatorColor: String? = null,
    var indicatorPageColor: String? = null,
    var picSize: Int = 0
)
