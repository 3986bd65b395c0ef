// Stands in for the device maker's OkHttp extension SDK (HTTP DNS settings), which no registry
// serves. It only holds the settings the app gives; nothing reads them, as there is no HTTP DNS.
package com.heytap.okhttp.extension

import com.heytap.common.LogLevel
import com.heytap.httpdns.env.ApiEnv
import com.heytap.nearx.tangramconfig.api.AreaCode

class HeyConfig private constructor(builder: Builder) {

    val region: String? = builder.region
    val appVersion: String? = builder.appVersion
    val env: ApiEnv = builder.env
    val logLevel: LogLevel = builder.logLevel
    val productId: Long = builder.productId
    val areaCode: AreaCode? = builder.areaCode

    class Builder {
        internal var region: String? = null
        internal var appVersion: String? = null
        internal var env: ApiEnv = ApiEnv.RELEASE
        internal var logLevel: LogLevel = LogLevel.LEVEL_NONE
        internal var productId: Long = 0
        internal var areaCode: AreaCode? = null

        fun setRegionAndVersion(region: String, appVersion: String) = apply {
            this.region = region
            this.appVersion = appVersion
        }

        fun setEnv(env: ApiEnv) = apply { this.env = env }

        fun setLogLevel(level: LogLevel) = apply { logLevel = level }

        fun setCloudConfig(productId: Long, areaCode: AreaCode) = apply {
            this.productId = productId
            this.areaCode = areaCode
        }

        fun build(): HeyConfig = HeyConfig(this)
    }
}
