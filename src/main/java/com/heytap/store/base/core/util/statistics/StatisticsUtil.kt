package com.heytap.store.base.core.util.statistics

/** The older package of the store analytics entry; it is the one in base.core.statistics. */
typealias StatisticsUtil = com.heytap.store.base.core.statistics.StatisticsUtil
