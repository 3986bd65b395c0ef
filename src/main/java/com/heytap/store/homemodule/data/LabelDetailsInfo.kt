package com.heytap.store.homemodule.data

/** The bubble label of a navigation entry: its id and the time it starts to show (ms). */
class LabelDetailsInfo(
    var id: Int = 0,
    var beginAt: Long = 0
)
