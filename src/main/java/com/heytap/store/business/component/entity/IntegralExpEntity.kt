package com.heytap.store.business.component.entity

/**
 * The points-boost floor: its header, the comma-joined activity ids to ask the server for (id), and
 * the names the page gives those activities (nameMap, id to name), which replace the server's.
 */
class IntegralExpEntity(
    var headerInfo: OStoreHeaderInfo? = null,
    var id: String? = null,
    var nameMap: Map<String, String>? = null
)
