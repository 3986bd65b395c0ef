package com.heytap.store.business.component.entity

/** One item of a component floor: its picture (or animation JSON), title, second line and label. */
data class OStoreItemDetail(
    var pic: String? = null,
    var title: String? = null,
    var titleDec: String? = null,
    var picJson: String? = null,
    var labelDetailsInfo: OStoreLabelDetailsInfo? = null
)
