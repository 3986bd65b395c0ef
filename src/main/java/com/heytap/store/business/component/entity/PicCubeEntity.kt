package com.heytap.store.business.component.entity

/** A cube floor: whether it keeps a top margin, its background, header and pictures. */
class PicCubeEntity(
    var isNeedTopMargin: Boolean = false,
    var backgroundPic: String? = null,
    var headerInfo: OStoreHeaderInfo? = null,
    var details: List<PicCubeDetail>? = null
)
