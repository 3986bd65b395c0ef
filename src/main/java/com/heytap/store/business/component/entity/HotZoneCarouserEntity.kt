package com.heytap.store.business.component.entity

/** A picture carousel laid on a hot zone at (startX, startY), viewWidth pixels wide. */
class HotZoneCarouserEntity(
    var startX: Float = 0f,
    var startY: Float = 0f,
    var viewWidth: Int = 0,
    var urlLists: List<String>? = null
)
