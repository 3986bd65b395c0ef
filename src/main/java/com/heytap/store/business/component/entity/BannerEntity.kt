package com.heytap.store.business.component.entity

/**
 * A component banner: its title, pages, header and background. currentFirstPosition is the page to start on
 * (-1: the banner picks its own start).
 */
class BannerEntity(
    var details: List<BannerDetail>? = null,
    var headerInfo: OStoreHeaderInfo? = null,
    var backgroundPic: String? = null,
    var backgroundColor: String? = null,
    var currentFirstPosition: Int = -1,
    var title: String? = null
)
