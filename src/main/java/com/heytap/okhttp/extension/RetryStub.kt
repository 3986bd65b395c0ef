/*
 * Static hooks for OkHttp's retry and follow-up steps. They decide whether a failed connect may be
 * retried, resolve per-request redirect and retry switches, pass failing addresses to the
 * connection pool, and turn the custom 399 and 389 response codes into one more attempt. State
 * travels on the request: canRecover stores a retry count, buildRetryRequest writes the
 * TAP-RETRY-IP header, and changeRouteForRetry reads that header when the attach info's lastCode
 * is 399. Each of the 399 and 389 paths allows one retry, counted in RequestAttachInfo.
 */
package com.heytap.okhttp.extension

import com.heytap.common.bean.BoolConfig
import com.heytap.common.bean.RequestAttachInfo
import com.heytap.common.iinterface.HttpDns
import com.heytap.common.util.MathUtils
import com.heytap.common.util.default
import com.heytap.common.util.isIpv4
import com.heytap.common.util.isValidIpv6
import com.heytap.common.util.isValidIP
import com.heytap.common.util.textToByteV4
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.okhttp.extension.retry.RetryLogic
import com.heytap.okhttp.extension.util.getAttachInfo
import com.heytap.okhttp.extension.util.RequestExtFunc.getRetryTime
import com.heytap.okhttp.extension.util.RequestExtFunc.setRetryStatus
import com.heytap.okhttp.extension.util.RequestExtFunc.setRetryTime

import java.io.IOException
import java.io.InterruptedIOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.UnknownHostException

import kotlin.math.max

import okhttp3.Address
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.internal.connection.RealConnection
import okhttp3.internal.connection.RouteException
import okhttp3.internal.connection.RouteSelector

class RetryStub {

    companion object {

        /**
         * Only UnknownHostException or an exception whose message contains "connect" can recover,
         * and any other exception returns false without touching the request. The limit is the
         * larger of HttpDns.getMaxRetryTime and RetryLogic.isRetry for the host, or whichever one
         * exists, or 0 if neither does. For example, limits 2 and 1 give 2, so failures at counts
         * 0 and 1 recover and the third returns false.
         */
        @JvmStatic
        fun canRecover(heyCenter: HeyCenter?, connection: RealConnection?, chain: Interceptor.Chain, exception: IOException): Boolean {
            val tag = "RetryStub Custom"
            if (exception.message?.contains("connect") == true || exception is UnknownHostException) {
                val logger = heyCenter?.logger
                val request = chain.request()
                val retryTime = request.getRetryTime()
                val maxRetryTime = heyCenter?.getComponent(HttpDns::class.java)?.getMaxRetryTime(request.url.host)
                val needRetry = heyCenter?.getComponent(RetryLogic::class.java)?.isRetry(request.url.host)
                val retry = if (maxRetryTime != null && needRetry != null) {
                    max(maxRetryTime, needRetry)
                } else {
                    maxRetryTime ?: needRetry ?: 0
                }
                if (retryTime >= retry) return false
                // The count lives on the request, so the next failure of the same request sees the
                // raised value and the limit is eventually reached.
                request.setRetryTime(retryTime + 1)
                logger?.d(tag, "enterRetry start ,number ${retryTime + 1} of retry times , url is ${request.url}")
                request.setRetryStatus()
                connection?.C()
                return true
            }
            return false
        }

        /**
         * A TRUE or FALSE BoolConfig in the attach info overrides the client. NONE or no attach
         * info falls back to client.followRedirects.
         */
        @JvmStatic
        fun followRedirects(request: Request, client: OkHttpClient): Boolean {
            val attachInfo = request.tag(RequestAttachInfo::class.java)
            return if (attachInfo != null && attachInfo.followRedirectsKeep != BoolConfig.NONE) {
                attachInfo.followRedirectsKeep == BoolConfig.TRUE
            } else {
                client.followRedirects
            }
        }

        /**
         * Same override rule as followRedirects, applied to the SSL redirect switch.
         */
        @JvmStatic
        fun followSslRedirects(request: Request, client: OkHttpClient): Boolean {
            val attachInfo = request.tag(RequestAttachInfo::class.java)
            return if (attachInfo != null && attachInfo.followSslRedirectsKeep != BoolConfig.NONE) {
                attachInfo.followSslRedirectsKeep == BoolConfig.TRUE
            } else {
                client.followSslRedirects
            }
        }

        /**
         * Same override rule, but the attach info is read through getAttachInfo instead of the
         * request tag.
         */
        @JvmStatic
        fun retryOnConnectionFailure(request: Request, client: OkHttpClient): Boolean {
            val retryOnConnectionFailureKeep = request.getAttachInfo()?.retryOnConnectionFailureKeep
            return if (retryOnConnectionFailureKeep != null && retryOnConnectionFailureKeep != BoolConfig.NONE) {
                retryOnConnectionFailureKeep == BoolConfig.TRUE
            } else {
                client.retryOnConnectionFailure
            }
        }

        /**
         * Only a response with code 500 or above and a known address reaches the pool. A null
         * response or null address does nothing.
         */
        @JvmStatic
        fun evictWhenServerError(response: Response?, okHttpClient: OkHttpClient, address: Address?) {
            if (response != null) {
                if (response.code >= 500 && address != null) {
                    okHttpClient.connectionPool.a(address)
                }
            }
        }

        /**
         * Any RouteException or IOException with a non-null address makes the same pool call that
         * evictWhenServerError makes.
         */
        @JvmStatic
        fun evictWhenException(exception: Exception, okHttpClient: OkHttpClient, address: Address?) {
            if (exception is RouteException || exception is IOException) {
                if (address != null) {
                    okHttpClient.connectionPool.a(address)
                }
            }

        }

        /**
         * Handles only the custom codes. 399 yields a copy of the request with retry headers, and
         * 389 whitelists the host and returns the request unchanged. Every other code returns
         * null, so no follow-up is made.
         */
        @JvmStatic
        fun buildRetryRequest(heyCenter: HeyCenter?, connection: RealConnection?, route: Route?, userResponse: Response): Request? {
            val logger = heyCenter?.logger
            var oldRequest = userResponse.request

            val httpDns = heyCenter?.getComponent(HttpDns::class.java)
            when (userResponse.code) {
                399 -> {
                    // Holds one IP taken from the server's comma-separated header, or null when
                    // none is valid, in which case only MAX-RETRY is added.
                    val ip = getRetryIp(userResponse.header("TAP-RETRY-IP"))
                    val builder = oldRequest.newBuilder()
                    if (!ip.isNullOrEmpty()) {
                        // add last ip
                        route?.socketAddress?.address?.hostAddress?.let {
                            builder.header("Last-Ip", it)
                        }
                        builder.header("TAP-RETRY-IP", ip)
                    }
                    builder.header("MAX-RETRY", "TRUE") // 只充许重试一次
                    connection?.C()
                    logger?.d("RetryStub", "${userResponse.code} code clear the connection")
                    oldRequest = builder.build()
                }
                389 -> {
                    httpDns?.saveWhiteList(oldRequest.url.host)
                    val retry389 = oldRequest.tag(RequestAttachInfo::class.java)?.retry_389
                    // A retryTime above 0 means a 389 follow-up has already been made, so a second
                    // 389 ends the chain.
                    if (retry389 != null && retry389.retryTime.default() > 0) {
                        // 389 只充许重试一次
                        logger?.e("RetryStub", "389 retry just only once")
                        return null
                    } else {
                        retry389?.retryTime = 1
                    }
                    connection?.C()
                    logger?.d("RetryStub", "${userResponse.code} code clear the connection")
                }
                else -> {
                    return null
                }
            }

            return oldRequest
        }

        private fun getRetryIp(ipHeaderValue: String?): String? {
            if (ipHeaderValue == null || ipHeaderValue.isEmpty()) return null
            val list = ipHeaderValue.splitToSequence(",").filter { it.isValidIP() && it.trim().isNotEmpty() }.toList()
            return if (list.isEmpty()) null else {
                return list[MathUtils.random(list.size)]
            }
        }

        /**
         * Acts only when lastCode is 399 and returns null for any other code. A second 399 for the
         * same request throws InterruptedIOException, because retry_399 already holds 1.
         */
        @Throws(InterruptedIOException::class, UnknownHostException::class)
        fun changeRouteForRetry(request: Request, routeSelection: RouteSelector.Selection?, selectedRoute: Route?): RouteSelector.Selection? {
            val code = request.tag(RequestAttachInfo::class.java)?.lastCode
            if (code == 399) {
                val ipHeaderValue = request.header("TAP-RETRY-IP")
                val retry399 = request.tag(RequestAttachInfo::class.java)?.retry_399
                if ((retry399?.retryTime ?: 0) > 0) {
                    throw InterruptedIOException("399 cant't retry more than once")
                } else {
                    retry399?.retryTime = 1
                }
                var newRoutes: List<Route>? = null
                if (ipHeaderValue != null) {
                    // 仅使用第一个IP
                    val first = ipHeaderValue.splitToSequence(",").firstOrNull()
                    if (first != null && first.isValidIP()) {
                        newRoutes = routeSelection?.routes?.map {
                            convertRoute(it, first)
                        } ?: if (selectedRoute == null) null else listOf(
                            convertRoute(selectedRoute, first)
                        )
                    }
                }
                // A missing header, an invalid first IP or an empty route list yields null.
                return if (newRoutes.isNullOrEmpty()) null else {
                    RouteSelector.Selection(newRoutes)
                }
            }
            return null
        }

        /**
         * Only DIRECT routes are rewritten, and proxied routes come back unchanged. IPv4 text is
         * turned into bytes and tagged with the URL host as its host name. An IPv6 literal is
         * parsed by getByName, which does no DNS lookup for a literal.
         */
        @Throws(UnknownHostException::class)
        private fun convertRoute(route: Route, ip: String): Route {
            val address = route.address
            val realHost = address.url.host
            val proxy = route.proxy
            val inetSocketAddress = route.socketAddress
            return if (proxy.type() == Proxy.Type.DIRECT) {
                val inetAddress = when {
                    ip.isIpv4() -> {
                        InetAddress.getByAddress(realHost, ip.textToByteV4())
                    }
                    ip.isValidIpv6() -> {
                        InetAddress.getByName(ip)
                    }
                    else -> null
                }
                Route(
                    address,
                    proxy,
                    InetSocketAddress(
                        inetAddress,
                        inetSocketAddress.port
                    )
                )
            } else {
                route
            }
        }
    }
}
