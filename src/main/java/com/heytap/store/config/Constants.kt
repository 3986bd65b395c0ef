package com.heytap.store.config

/** The argument keys of the SDK home fragment (StoreHomeFragment). */
object Constants {
    const val ISNEED_BACKARROW = "isNeedBackArrow"
    const val ISNEED_ACTIONBAR = "isNeedActionBar"
    const val BOTTOM_PADDING = "bottomPadding"
}
