/*
 * Extension helpers that read connection timing and address details. The Response helpers read the
 * response's attachInfo() and return null when it is absent. The Call helpers give results only
 * for a RealCall.
 */
package com.heytap.okhttp.extension.util

import com.heytap.common.bean.TimeStat
import java.net.InetSocketAddress
import okhttp3.Call
import okhttp3.Response
import okhttp3.internal.connection.RealCall

object ResponseExtFunc {

    @JvmStatic
    fun copyTimeStat(call: Call?, response: Response?) {
        // Copies the call's TimeStat into the response's attach info. Nothing happens when the
        // response or its attach info is null.
        response?.attachInfo()?.copyTimeStat(CallExtFunc.getTimeStat(call))
    }

    /**
     * 获取 Socket 建连耗时
     *
     */
    fun Response.getConnectSocketTime(): Long? {
        return this.attachInfo()?.timeStat?.socketTime()
    }

    /**
     *
     * 获取tls建连耗时
     *
     */
    fun Response.getConnectTlsTime(): Long? {
        return this.attachInfo()?.timeStat?.tlsTime()
    }

    /**
     *
     * 获取所有已解析ip列表
     *
     */
    fun Response.getResolvedRemoteIps(): MutableList<String>? {
        return this.attachInfo()?.getResolvedRemoteIps()
    }

    /**
     *
     * 获取ip地址
     *
     */
    fun Response.getConnectIpAddress(): String? {
        return this.attachInfo()?.connectIpAddress
    }

    fun Response.socketAddress(): InetSocketAddress? {
        return this.attachInfo()?.socketAddress()
    }

    fun Call.getConnectIpAddress(): String {
        // Any Call that is not a RealCall gets an empty string rather than null.
        return if (this is RealCall) {
            this.connectIpAddress()
        } else ""
    }

    fun Call?.getTimeStat(): TimeStat? {
        // A null receiver also takes the null branch, because null is not a RealCall.
        return if (this is RealCall) {
            this.timeStat()
        } else
            null
    }
}
