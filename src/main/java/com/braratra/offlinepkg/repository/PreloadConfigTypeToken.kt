package com.braratra.offlinepkg.repository

import com.google.gson.reflect.TypeToken
import com.braratra.offlinepkg.entity.OfflinePkgConfig
import com.braratra.offlinepkg.repository.core.OfflinePkgCoreResponse

/**
 * 离线包配置响应的解析类型
 */
internal class PreloadConfigTypeToken :
    TypeToken<OfflinePkgCoreResponse<OfflinePkgConfig?>?>()
