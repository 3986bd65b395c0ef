package com.heytap.store.base.core.http

/**
 * Names of the headers and cookies the store's requests carry.
 */
object HttpConst {

    /** Request header with the current search id. */
    const val SEARCH_ID = "searchId"

    /** Cookie with the ad click id (bd_vid) a deep link brought in. */
    const val UTM_CHNL_BACK = "utm_chnl_back"
}
