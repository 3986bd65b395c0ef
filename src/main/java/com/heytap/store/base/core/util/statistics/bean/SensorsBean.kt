package com.heytap.store.base.core.util.statistics.bean

/** The older package of the event properties bean; it is the one in base.core.statistics.bean. */
typealias SensorsBean = com.heytap.store.base.core.statistics.bean.SensorsBean
