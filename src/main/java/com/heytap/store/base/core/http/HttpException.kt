/*
 * Wraps a failure in an Exception with a required error code and settable message, API code and
 * HTTP code fields; parseThrowable picks the code from current connectivity.
 */
package com.heytap.store.base.core.http

import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.platform.tools.ContextGetterUtils

class HttpException(
    throwable: Throwable?,
    /**
     * 错误码
     */
    val errorCode: Int
) :
    Exception(throwable) {
    /**
     * 错误信息
     */
    var msg: String? = null

    /**
     * 接口错误码
     */
    var apiCode = 0

    /**
     * 网络请求错误码
     */
    var httpCode = 0

    companion object {
        fun parseThrowable(e: Throwable?): HttpException {
            // An available network gives ErrorCode.UNKNOWN; otherwise the failure is classed as
            // ErrorCode.NETWORK_ERROR.
            return if (ConnectivityManagerProxy.isAvailable(ContextGetterUtils.getApp())) {
                HttpException(e, ErrorCode.UNKNOWN)
            } else HttpException(
                e, ErrorCode.NETWORK_ERROR
            )
        }
    }
}
