package com.heytap.store.base.core.statistics.bean

import com.heytap.store.base.core.http.GlobalParams
import org.json.JSONObject

/**
 * The common properties of the store's own statistics events: the channel, source type, version
 * and package the SDK was started with (GlobalParams).
 */
class SensorCommonPropertyJson {

    fun getDefaultCommonProperty(): JSONObject = JSONObject()
        .put("s_channel", GlobalParams.APP_CHANNEL)
        .put("source_type", GlobalParams.getRealSourceType())
        .put("s_version", GlobalParams.APK_VERSION)
        .put("apkPkg", GlobalParams.CLIENT_PACKAGE_NAME)

    val sensorCommonProperty: JSONObject
        get() = getDefaultCommonProperty()
}
