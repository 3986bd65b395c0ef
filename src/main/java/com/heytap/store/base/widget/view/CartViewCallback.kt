package com.heytap.store.base.widget.view

/** Told when the cart icon of a [CartCountView] is tapped (online, not a fast repeat). */
interface CartViewCallback {
    fun onClick()
}
