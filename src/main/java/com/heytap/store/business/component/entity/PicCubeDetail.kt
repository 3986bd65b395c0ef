package com.heytap.store.business.component.entity

/** One picture of a cube floor: the row it belongs to, its picture or animation, its index in the floor. */
data class PicCubeDetail(
    var rowNum: Int = 0,
    var picJson: String? = null,
    var pic: String? = null,
    var originalPosition: Int = 0
)
