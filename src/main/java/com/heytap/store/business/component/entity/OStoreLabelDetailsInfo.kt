package com.heytap.store.business.component.entity

/** The label (badge) of a floor item; id -1 when the item has none. */
data class OStoreLabelDetailsInfo(
    var id: Int = -1,
    var name: String = ""
)
