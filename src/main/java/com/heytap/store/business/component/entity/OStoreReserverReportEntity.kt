package com.heytap.store.business.component.entity

/**
 * What a reserve button reports: the kind of reservation (content), the thing reserved
 * (description), the module and module code, and the ad name. The report reads them as
 * reserver_type, reserve_place and moudle; otherPair carries any further fields. reserveChannel and
 * reserveType go with the reserve request (type 2, the one the reserve view asks for, when not set).
 */
data class OStoreReserverReportEntity(
    var content: String = "",
    var description: String = "",
    var module: String = "",
    var modeCode: String = "",
    var adName: String = ""
) {
    val reserver_type: String get() = content
    val reserve_place: String get() = description
    val moudle: String get() = module
    var otherPair: MutableList<Pair<String, String>>? = null
    var reserveChannel: String? = null
    var reserveType: Int? = null
}
