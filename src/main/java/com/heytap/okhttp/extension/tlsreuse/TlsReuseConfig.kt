/*
 * Reads the TLS reuse switch and session timeout, preferring the in-memory entity and falling back
 * to the JSON saved in preferences. Missing storage, unparsable JSON or non-numeric values all
 * yield -1.
 */
package com.heytap.okhttp.extension.tlsreuse

import android.content.Context
import com.heytap.common.util.SpUtil
import org.json.JSONObject

object TlsReuseConfig {

    //默认配置
    const val DEFAULT_TLS_REUSE_SWITCH: Int = -1

    const val DEFAULT_SESSION_TIMEOUT: Int = -1

    var fileNameTlsReuseConfig: String = "TLSCloudConfig"

    var keyTlsReuseConfig: String = "TlsReuseConfig"

    var tlsConfigEntity: TlsConfigEntity? = null

    /**
     * 加载缓存
     *
     */
    private fun loadTlsReuseData(context: Context?): TlsConfigEntity? {
        // Without a context the in-memory entity is returned as is, possibly null.
        if (context == null) return tlsConfigEntity
        // Storage is read only while nothing is in memory; once an entity is loaded or pushed by
        // TlsConfigLogic, it is used directly.
        if (tlsConfigEntity == null) {
            val str = SpUtil.getString(context,
                fileNameTlsReuseConfig,
                keyTlsReuseConfig, "")
            if (str.isNullOrEmpty()) {
                tlsConfigEntity = null
                return null
            } else {
                try {
                    // On a parse failure tlsConfigEntity stays null, so the next call reads
                    // storage again.
                    tlsConfigEntity = TlsConfigEntity.json2Entry(JSONObject(str))
                } catch (e: Exception) {
                }
            }
            return tlsConfigEntity
        }
        return tlsConfigEntity
    }

    fun getSessionTimeout(context: Context?): Int {
        // A null context returns the default even when an entity is already in memory.
        if (context == null) return DEFAULT_SESSION_TIMEOUT
        loadTlsReuseData(context)?.let {
            try {
                // A value such as "30" gives 30; "abc" throws and falls to the default.
                return it.sessionTimeout.toInt()
            } catch (e: Exception) {
                return DEFAULT_SESSION_TIMEOUT
            }
        }
        return DEFAULT_SESSION_TIMEOUT
    }

    fun getTlsReuseSwitch(context: Context?): Int {
        if (context == null) return DEFAULT_TLS_REUSE_SWITCH
        loadTlsReuseData(context)?.let {
            try {
                // As with the timeout, a non-numeric switch value gives -1.
                return it.tlsReuseSwitch.toInt()
            } catch (e: Exception) {
                return DEFAULT_TLS_REUSE_SWITCH
            }
        }
        return DEFAULT_TLS_REUSE_SWITCH
    }

}
