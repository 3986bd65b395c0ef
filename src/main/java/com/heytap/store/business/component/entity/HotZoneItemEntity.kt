package com.heytap.store.business.component.entity

/** A tap area of a hot zone, in pixels of the shown picture (start to end corner), with its link. */
class HotZoneItemEntity(
    var originalPosition: Int = 0,
    var startX: Float = 0f,
    var startY: Float = 0f,
    var endX: Float = 0f,
    var endY: Float = 0f,
    var level: Int = 0,
    var link: String? = null
)
