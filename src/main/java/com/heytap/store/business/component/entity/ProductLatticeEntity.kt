package com.heytap.store.business.component.entity

/**
 * A product lattice floor: its cells, header, whether it is drawn as a grid, whether the header
 * background covers the head (coverHead, read as isCoverHead), the older lattice form
 * (oldProductLattic, read as isOldProductLattic), and the
 * pad and card-ratio choices.
 */
class ProductLatticeEntity(
    var details: MutableList<ProductLatticeDetail>? = null,
    var headerInfo: OStoreHeaderInfo? = null,
    var isHaveGrid: Boolean = false,
    var coverHead: Boolean? = null,
    var oldProductLattic: Boolean = false,
    var isAllPic: Boolean = false,
    var isOppoCommunityPad: Boolean = false,
    var isFoldWindowPad: Boolean = true,
    var isCardAdaptAspectRatio: Boolean = false
) {
    val isCoverHead: Boolean? get() = coverHead
    val isOldProductLattic: Boolean get() = oldProductLattic
}
