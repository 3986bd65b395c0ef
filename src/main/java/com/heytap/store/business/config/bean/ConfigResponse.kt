package com.heytap.store.business.config.bean

import com.google.gson.JsonObject

/**
 * Answer of the config centre (/fuxi/config/...): data holds the scenario's entries
 * (configValueByKeyDTOList of keyStr/value pairs), or one object per scenario for a multi query.
 */
data class ConfigResponse(
    var data: JsonObject? = null
)
