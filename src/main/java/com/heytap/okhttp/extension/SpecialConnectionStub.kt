/*
 * Reports each request's outcome to HttpDns.markResponseResult, keyed by the URL host, url.q() and
 * the attach info's target IP. Responses are judged by status code. Connect failures and socket
 * timeouts, whether bare or wrapped in a RouteException, are reported as failures before being
 * rethrown, and other exceptions pass through unreported.
 */
package com.heytap.okhttp.extension

import com.heytap.common.bean.RequestAttachInfo
import com.heytap.common.iinterface.HttpDns
import com.heytap.common.iinterface.IDevice
import com.heytap.common.util.default
import com.heytap.nearx.taphttp.core.HeyCenter

import java.net.ConnectException
import java.net.SocketTimeoutException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RouteException

class SpecialConnectionStub(val heyCenter: HeyCenter?) : Interceptor {

    private fun handleResponse(request: Request, response: Response) {
        // 需要额外处理一下个别http返回码
        val success = when (response.code) {
            // Only these codes count as failures, and all others, 500 included, are reported as
            // success.
            399, 501, 502, 503, 504 -> false
            else -> true
        }
        val message = "rsp code ${response.code}"
        markResponse(request, message, success)
    }

    private fun markResponse(request: Request, message: String, success: Boolean) {
        val device = heyCenter?.getComponent(IDevice::class.java)
        val attachInfo = request.tag(RequestAttachInfo::class.java)
        val httpDns = heyCenter?.getComponent(HttpDns::class.java)
        // Nothing is reported while the device says it has no network, or when either component is
        // missing.
        if (device != null && device.isConnectNet() && httpDns != null) {
            httpDns.markResponseResult(request.url.host, request.url.q(), attachInfo?.targetIp().default(),
                    success, message)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            val response = chain.proceed(request)
            handleResponse(request, response)
            return response
        } catch (e: ConnectException) {
            markResponse(request, e.toString().default(), false)
            throw e
        } catch (e: SocketTimeoutException) {
            heyCenter?.logger?.v("SpecialConnectionStub", "will mark failed when SocketTimeoutException")
            markResponse(request, e.toString().default(), false)
            throw e
        } catch (e: RouteException) {
            // A RouteException is reported only when its cause is a connect failure or a timeout,
            // and it is rethrown either way.
            e.cause?.run {
                if (this is ConnectException || this is SocketTimeoutException) {
                    markResponse(request, e.toString().default(), false)
                }
            }
            throw e
        }
    }

}
