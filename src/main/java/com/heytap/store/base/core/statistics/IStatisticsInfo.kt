package com.heytap.store.base.core.statistics

/** A page that names its own module for the statistics paths (the first path of its native page). */
interface IStatisticsInfo {
    val moduleName: String
}
