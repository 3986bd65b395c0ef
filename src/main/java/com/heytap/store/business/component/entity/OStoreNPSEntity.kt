package com.heytap.store.business.component.entity

/**
 * Asks for the satisfaction survey of a scene. isNeedBindRecyclerView: the floating entry follows
 * the list's scrolling; isNeedAnimation is carried for the caller and not read by the view.
 */
data class OStoreNPSEntity(
    var scene: Int = 0,
    var isNeedBindRecyclerView: Boolean = false,
    var isNeedAnimation: Boolean = false
)
