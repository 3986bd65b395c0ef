/*
 * Holds the cloud-delivered TLS reuse switch and session timeout as strings, defaulting to "-1".
 * json2Entry and toString convert to and from a JSON object with the keys tlsReuseSwitch and
 * sessionTimeout, the form stored in preferences.
 */
package com.heytap.okhttp.extension.tlsreuse

import androidx.annotation.Keep
import com.heytap.nearx.tangramconfig.anotation.FieldIndex
import org.json.JSONObject

/**
 * @Description: 云控动态配置实体类
 */
@Keep
data class TlsConfigEntity(
        //云控开关
        @FieldIndex(index = 1)
        var tlsReuseSwitch: String = TlsReuseConfig.DEFAULT_TLS_REUSE_SWITCH.toString(),
        @FieldIndex(index = 2)
        var sessionTimeout: String = TlsReuseConfig.DEFAULT_SESSION_TIMEOUT.toString()

) {

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun json2Entry(json: JSONObject): TlsConfigEntity {
            val config = TlsConfigEntity()
            // getString throws when a key is missing, so an object lacking either key fails the
            // whole parse.
            config.tlsReuseSwitch = json.getString("tlsReuseSwitch")
            config.sessionTimeout = json.getString("sessionTimeout")
            return config
        }

    }

    override fun toString(): String {
        return JSONObject().apply {
            accumulate("tlsReuseSwitch", tlsReuseSwitch)
            accumulate("sessionTimeout", sessionTimeout)
        }.toString()

    }
}
