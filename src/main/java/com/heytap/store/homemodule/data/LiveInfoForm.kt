package com.heytap.store.homemodule.data

/**
 * The live broadcast of a home live card (module 843): status 1 = live now; isAdvance 0 = not a
 * preview; getDataTime = elapsed-realtime stamp of when the data arrived.
 */
class LiveInfoForm(
    var status: Int? = null,
    var isAdvance: Int? = null,
    var getDataTime: Long = 0
)
