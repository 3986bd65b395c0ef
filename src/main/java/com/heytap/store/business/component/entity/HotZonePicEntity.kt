package com.heytap.store.business.component.entity

/** A picture laid on a hot zone at (startX, startY), imgWidth x imgHeight pixels (0 height: its own). */
class HotZonePicEntity(
    var originalPosition: Int = 0,
    var url: String? = null,
    var startX: Float = 0f,
    var startY: Float = 0f,
    var imgWidth: Int = 0,
    var imgHeight: Int = 0
)
