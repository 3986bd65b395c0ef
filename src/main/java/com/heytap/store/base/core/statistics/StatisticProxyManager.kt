package com.heytap.store.base.core.statistics

import com.heytap.store.base.core.statistics.api.IStatistics

/** Holds the analytics channel StorePlatformInit registered; null until then. */
object StatisticProxyManager {

    private var impl: IStatistics? = null

    /** Kotlin callers read it as a property too. */
    val statisticImpl: IStatistics?
        @JvmName("statisticImpl") get() = impl

    @JvmStatic
    fun getStatisticImpl(): IStatistics? = impl

    @JvmStatic
    fun registerStatistic(statistics: IStatistics) {
        impl = statistics
    }
}
