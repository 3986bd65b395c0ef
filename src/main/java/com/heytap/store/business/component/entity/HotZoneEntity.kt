package com.heytap.store.business.component.entity

/**
 * A hot zone picture: its background, its size on screen (width, height) and in the source picture
 * (originalWidth, originalHeight), and what lies on it - tap areas, pictures, carousels, reserve buttons.
 */
class HotZoneEntity(
    var headerInfo: OStoreHeaderInfo? = null,
    var isHaveFrame: Boolean = false,
    var bgUrl: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var originalWidth: Int = 0,
    var originalHeight: Int = 0,
    var hotZoneItemLists: List<HotZoneItemEntity>? = null,
    var hotZonePicLists: List<HotZonePicEntity>? = null,
    var hotZoneBannerLists: List<HotZoneCarouserEntity>? = null,
    var hotZoneBtnLists: List<OStoreReserveComponentEntity>? = null
)
