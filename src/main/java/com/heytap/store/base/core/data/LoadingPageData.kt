package com.heytap.store.base.core.data

/** How a store page's loading screen looks: its background colour (a colour int, 0 for none). */
data class LoadingPageData(
    var backgroundColor: Int = 0
)
