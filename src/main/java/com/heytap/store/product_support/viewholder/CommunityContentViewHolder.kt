package com.heytap.store.product_support.viewholder

/**
 * Must stay distinct from TYPE_WIDTH_HEIGHT so the two type flags can be told apart.
 */
internal const val TYPE_WIDTH = 0

internal const val TYPE_WIDTH_HEIGHT = 1
