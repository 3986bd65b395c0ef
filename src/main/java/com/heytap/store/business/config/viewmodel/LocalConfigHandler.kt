/*
 * Process-wide shared state holding the optional database service, parsed config maps by name, and
 * last fetch times by joined name list.
 */
package com.heytap.store.business.config.viewmodel

import com.heytap.store.business.configservice.LocalConfigDbService
import java.util.concurrent.ConcurrentHashMap

object LocalConfigHandler {
    var localConfigService: LocalConfigDbService? = null

    val map: ConcurrentHashMap<String, MutableMap<String, String>> = ConcurrentHashMap()

    /**
     * 配置：configNames 上次请求时间
     */
    val reqTimeMap = ConcurrentHashMap<String, Long>()
}
