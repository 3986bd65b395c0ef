package com.heytap.store.homemodule.data

/** The pendant (small advert badge) a card or avatar carries: icon, text, link and whether the link needs a login. */
data class AdvertPendantInfo(
    var id: String? = null,
    var pendantIcon: String? = null,
    var pendantStyle: Int? = null,
    var pendantText: String? = null,
    var pendantLinks: String? = null,
    var pendantLogin: Boolean? = null
)
