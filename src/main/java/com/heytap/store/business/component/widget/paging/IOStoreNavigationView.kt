package com.heytap.store.business.component.widget.paging

/** A paging-navigation child that re-lays itself out when its host's width changes. */
interface IOStoreNavigationView {
    fun onScreenWidthChange()
}
