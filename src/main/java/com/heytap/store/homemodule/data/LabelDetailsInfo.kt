package com.heytap.store.homemodule.data

/** The bubble label of an entry: its id, text (name), colour (pigment) and the time it starts to show (ms). */
class LabelDetailsInfo(
    var id: Int = 0,
    var beginAt: Long = 0
) {
    var name: String? = null
    var pigment: String? = null
}
