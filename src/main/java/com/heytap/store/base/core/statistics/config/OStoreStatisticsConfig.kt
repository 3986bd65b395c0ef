package com.heytap.store.base.core.statistics.config

/** The store's statistics settings: the Sensors channel's and the OBus channel's (either may be null). */
class OStoreStatisticsConfig private constructor(
    val saStatisticsConfig: SAStatisticsConfig?,
    val oBusStaticsConfig: OBusStaticsConfig?
) : IStatisticsConfig {

    class Builder {
        private var saStatisticsConfig: SAStatisticsConfig? = null
        private var oBusStaticsConfig: OBusStaticsConfig? = null

        fun setSAStatisticsConfig(config: SAStatisticsConfig?) = apply { saStatisticsConfig = config }
        fun setOBusStaticsConfig(config: OBusStaticsConfig?) = apply { oBusStaticsConfig = config }
        fun build() = OStoreStatisticsConfig(saStatisticsConfig, oBusStaticsConfig)
    }
}
