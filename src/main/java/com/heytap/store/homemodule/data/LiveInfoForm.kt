package com.heytap.store.homemodule.data

/**
 * The live broadcast of a home live card (module 843): status 1 = live now; isAdvance 0 = not a
 * preview; getDataTime = elapsed-realtime stamp of when the data arrived. The room (roomId, its
 * stream steamId/streamCode, title, account, list picture, link), the reservation (isBooked 1) and
 * the times (planStartTime, the server's nowTime, ms) and viewers (viewNum).
 */
class LiveInfoForm(
    var status: Int? = null,
    var isAdvance: Int? = null,
    var getDataTime: Long = 0
) {
    var roomId: Long? = null
    var steamId: Long? = null
    var streamCode: String? = null
    var title: String? = null
    var account: String? = null
    var listPicUrl: String? = null
    var link: String? = null
    var isBooked: Int? = null
    var planStartTime: Long? = null
    var nowTime: Long? = null
    var viewNum: Long? = null
}
