package com.heytap.store.base.widget.state.data

/**
 * Colours (ARGB) of a state view's title and button; null keeps the layout's own colour.
 */
data class StateColorStyle(
    var titleColor: Long? = null,
    var btnColor: Long? = null
)
