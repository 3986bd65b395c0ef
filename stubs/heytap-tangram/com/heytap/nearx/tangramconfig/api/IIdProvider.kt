// Stands in for the device maker's cloud config SDK: the device ids a config client may send.
package com.heytap.nearx.tangramconfig.api

interface IIdProvider {
    fun getGuid(): String?
    fun getOuid(): String?
    fun getDuid(): String?
    fun getImei(): String?
}
