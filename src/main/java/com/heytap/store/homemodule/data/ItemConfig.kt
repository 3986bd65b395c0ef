package com.heytap.store.homemodule.data

import android.graphics.Point

/** How the cards of a recommend module show: the card size (px, null: the list decides) and which texts. */
data class ItemConfig(
    var itemSize: Point? = null,
    var showTitle: Boolean = false,
    var showReason: Boolean = false,
    var showPrice: Boolean = false
)
