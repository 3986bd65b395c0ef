package com.heytap.store.business.component.entity

/** A component floor's header: title, "more" link and header picture, with their colours and styles. */
data class OStoreHeaderInfo(
    var colorScroll: String? = null,
    var colorTitle: String? = null,
    var showMore: Boolean = false,
    var showPic: Boolean = false,
    var moreLink: String? = null,
    var moreIsLogin: Boolean = false,
    var moreText: String? = null,
    var pic: String? = null,
    var picField: String? = null,
    var picJson: String? = null,
    var picJsonField: String? = null,
    var picLink: String? = null,
    var styleFillet: Int = 0,
    var title: String? = null,
    var titleShow: Boolean = false,
    var titleStyle: Int = 0,
    var picTitle: String? = null,
    var pendantShow: Boolean = false,
    var advertPendantInfo: HeaderAdvertPendantInfo? = null
)
