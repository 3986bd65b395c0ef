package com.heytap.store.business.component.entity

/** The pendant (small advert) hung on a floor header: icon, text, style and where it leads. */
data class HeaderAdvertPendantInfo(
    var id: String? = null,
    var pendantIcon: String? = null,
    var pendantStyle: Int? = null,
    var pendantText: String? = null,
    var pendantLinks: String? = null,
    var pendantLogin: Boolean? = null
)
