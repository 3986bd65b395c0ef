package com.heytap.store.config

/** The store SDK's config codes: each names the /configs/web/advert/{code} answer of one of its parts. */
object CodeConstants {
    const val SDK_HOME_INTERSTITIAL = "027401"
    const val SDK_HOME_CARD = "027402"
    const val SDK_HOME_MENU = "027403"
    const val SDK_HOME_SEARCH_HOTWORD = "027404"
    const val SDK_HOME_SEARCH_SWITCH = "027405"
    const val SDK_HOME_THEME = "027406"
    const val SDK_NEW_RECOMMEND = "027407"
    const val SDK_MODEL_RECOMMEND = "027408"
}
