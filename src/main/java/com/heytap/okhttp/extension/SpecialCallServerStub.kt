/*
 * Lets HeyCenter's header hooks rewrite request headers and read response headers around the
 * network call. When the request enables customized headers, each request hook's pairs are applied
 * in turn, and an empty value removes that header. The TAP-APP-CONF-VER value is merged with the
 * request's existing values and also kept in tapCloudHeader. After proceeding, response hooks read
 * headers through a lookup function, and the response passes through handleResponseHeaders with
 * the kept value.
 */
package com.heytap.okhttp.extension

import com.heytap.common.Logger
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.okhttp.extension.util.HeaderUtils.handleRequestHeader
import com.heytap.okhttp.extension.util.HeaderUtils.handleResponseHeaders
import com.heytap.okhttp.extension.util.RequestExtFunc.isEnableCustomizeHeader

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class SpecialCallServerStub(val heyCenter: HeyCenter?) : Interceptor {
    companion object {
        const val TAG = "SpecialCallServerStub"
    }

    private val logger: Logger? by lazy {
        heyCenter?.logger
    }

    /**
     * Shared by every call through this instance. A call whose hooks set no TAP-APP-CONF-VER
     * reuses the value left by an earlier call, or the empty string.
     */
    private var tapCloudHeader = ""

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var realRequest = chain.request()
        if (realRequest.isEnableCustomizeHeader()) {
            heyCenter?.getReqHeaderInterceptors()?.let {
                val newRequest = realRequest.newBuilder()
                // Hooks run in list order and header() replaces any existing value, so a later
                // hook's value for the same name wins.
                it.forEach { t ->
                    t.addRequestHeader(realRequest.url.toString())
                        .forEach { reqHeader ->
                            if (reqHeader.value.isEmpty()) {
                                newRequest.removeHeader(reqHeader.key)
                            } else {
                                if (reqHeader.key == "TAP-APP-CONF-VER") {
                                    tapCloudHeader = reqHeader.value
                                    newRequest.header(
                                        reqHeader.key,
                                        reqHeader.value.handleRequestHeader(
                                            realRequest.headers.values(reqHeader.key).toMutableList()
                                        )
                                    )
                                } else {
                                    newRequest.header(reqHeader.key, reqHeader.value)
                                }
                            }
                        }
                }
                realRequest = newRequest.build() ?: chain.request()
            }
        }

        logger?.i(TAG, "request online : url:${realRequest.url},\n ")
        logger?.i(TAG, "request online:host${realRequest.url.host} \n headers ${realRequest.headers}")

        return try {
            val response = chain.proceed(realRequest)
            heyCenter?.getRspHeaderInterceptors()?.forEach {
                it.handleRspHeader(chain.request().url.toString()) { headerName ->
                    response.header(headerName)
                }
            }
            response.handleResponseHeaders(tapCloudHeader).also {
                logger?.i(TAG, "response online : protocol: ${it.protocol}, code:${it.code} ,url:${realRequest.url}")
                logger?.i(TAG, "response online: host:${realRequest.url.host},headers:${it.headers}")
            }
        } catch (e: Throwable) {
            logger?.d(TAG, "call server failed", e)
            throw e
        }
    }

}
