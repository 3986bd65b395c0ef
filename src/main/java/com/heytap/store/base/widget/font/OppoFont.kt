package com.heytap.store.base.widget.font

/** The store's text faces: the sans family at a weight. */
enum class OppoFont(val weight: Int) {
    SANS_TEXT_MEDIUM_500(500)
}
