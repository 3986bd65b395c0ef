/*
 * Sends queries to a DNS server over HTTP, moving through fallback hosts until a request's check
 * accepts a parsed result. call first draws hosts from a copy of the weighted host list, then
 * tries the last domain host by name, and then tries each retry IP under that domain's scheme and
 * Host header. requestAction builds each request with signature and GSLB headers and stores any
 * returned GSLB key in DeviceResource for later requests. sendRequest goes through the app trace
 * interceptor when one is set.
 */
package com.heytap.httpdns.serverHost

import com.heytap.common.Logger
import com.heytap.common.iinterface.IApkInfo
import com.heytap.common.iinterface.IRequestHandler
import com.heytap.common.iinterface.IUrlParse
import com.heytap.common.net.UrlBuilder
import com.heytap.common.util.MathUtils
import com.heytap.httpdns.env.DeviceResource
import com.heytap.httpdns.env.EnvironmentVariant
import com.heytap.nearx.tangramconfig.net.IRequest
import com.heytap.nearx.tangramconfig.net.IResponse
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.trace.IAppTrace
import java.io.IOException

internal class DnsServerClient(
    val env: EnvironmentVariant,
    val logger: Logger?,
    val appTrace: IAppTrace?,
    private val hostContainer: DnsServerHostGet,
    private val deviceResource: DeviceResource
) {

    fun <RESULT> call(request: DnsServerRequest<RESULT>): RESULT? {
        var response: ServerHostResponse?
        var parseResult = null as RESULT?
        val hostList = hostContainer.hostListInner.toMutableList()
        if (hostList.isNotEmpty()) {
            while (hostList.size > 0) {
                val serverHostInfo = MathUtils.randomByWeight<ServerHostInfo>(hostList)!!
                hostList.remove(serverHostInfo)
                //如果使用ip是需要获取对应域名
                val createRealHost = hostContainer.createRealHost(serverHostInfo) ?: continue
                response = requestAction(createRealHost.first, createRealHost.second, request)
                parseResult = request.parseAction?.invoke(response)
                // A missing checkAction gives null, which counts as a failure just like false.
                val check = request.checkAction?.invoke(parseResult)
                if (check == true) {
                    return parseResult
                }
            }
        }
        // results from the weighted host list are not carried over
        parseResult = null

        // The domain is requested by name with no Host override.
        val domainHost = hostContainer.lastHostInner
        if (domainHost.isNotEmpty()) {
            //域名
            logger?.d(TAG, "get $domainHost ip info is null and retry use domain ")
            response = requestAction(domainHost, null, request)
            parseResult = request.parseAction?.invoke(response)
            val check = request.checkAction?.invoke(parseResult)
            if (check == true) {
                return parseResult
            }
        }
        //找domain的ip
        val newIpList = hostContainer.retryIpListInner
        if (newIpList.isNotEmpty()) {
            for (ip in newIpList) {
                if (ip.isNullOrEmpty()) continue
                //尝试使用ip请求
                val urlInfo = HeyCenter.getService(IUrlParse::class.java)?.parse(domainHost)
                if (urlInfo == null) {
                    continue
                }
                response = requestAction("${urlInfo.scheme}://$ip", urlInfo.host, request)
                parseResult = request.parseAction?.invoke(response)
                val check = request.checkAction?.invoke(parseResult)
                if (check == true) {
                    return parseResult
                }
            }
        }
        // This is the latest parse result even though its check failed. It is null only when
        // neither the domain step nor an IP attempt ran.
        return parseResult
    }

    /**
     * @param hostInHeader 此参数域大部分情况为null，除了使用ip访问时header中的host为实际需要服务的host
     */
    @Suppress("DEPRECATION")
    private fun <RESULT> requestAction(
        reqHost: String,
        hostInHeader: String?,
        request: DnsServerRequest<RESULT>
    ): ServerHostResponse {

        // The path is appended directly to the host, and each request param becomes a query
        // parameter.
        val urlBuilder = UrlBuilder.newBuilder(reqHost + request.path).also {
            request.param.forEach { entry ->
                it.addParam(entry.key, entry.value)
            }
        }
        val url = urlBuilder.build()
        val requestBuilder = IRequest.Builder()
            .url(url)
            .also {
                if (hostInHeader != null) {
                    it.addHeader("Host", hostInHeader)
                }
                it.addHeader("Connection", "Close")
                it.addHeader(
                    ServerConstants.SecuritySign.SECURITY_HEADER_KEY,
                    ServerConstants.SecuritySign.SECURITY_HEADER_VALUE
                )

                //add other header
                it.addHeader("Package-Name", HeyCenter.getService(IApkInfo::class.java)!!.packageName())
                // addTapGlsbHeader chooses between a version header derived from reqHost and the
                // stored GSLB key.
                val fast = request.addTapGlsbHeader
                if (fast) {
                    it.addHeader("TAP-GSLB", deviceResource.tapGlsbVersion(reqHost))
                } else {
                    it.addHeader("TAP-GSLB-KEY", deviceResource.tapGslbKey())
                }
                //add other header
                request.header.forEach { entry ->
                    it.addHeader(entry.key,entry.value)
                }
            }
            .setTimeOut(TIMT_OUT_MILL, TIMT_OUT_MILL, TIMT_OUT_MILL)
        logger?.d(TAG, "request dns server: " + urlBuilder.build() + " ,header:" + requestBuilder.getHeader() + ", hostInHeader:$hostInHeader, fast:true")
        try{
            val response = requestBuilder.build().sendRequest()
            val headers: Map<String, String>? = response?.header
            // The key header is read on every completed response, so a missing header passes null
            // to saveTapGslbKey.
            deviceResource.saveTapGslbKey(headers?.get("TAP-GSLB-KEY"))
            // The status, body and signature (when request.checkSign is set) are judged by
            // checkResponseValid.
            return ServerHostResponse.checkResponseValid(TAG, url, response, request.checkSign, env, logger)
        } catch (ex: Exception) {
            logger?.d(TAG, "dns server failed $ex")
            return ServerHostResponse(null,false,null,ex.toString())
        }

    }

    @Throws(IOException::class)
    fun IRequest.sendRequest(): IResponse? {
        val httpClient = HeyCenter.getService(IRequestHandler::class.java) as IRequestHandler
        appTrace?.let {
            // If the interceptor returns null, the code falls through to a direct doRequest call.
            val response = it.interceptor(this, "GET") {
                httpClient.doRequest(this@sendRequest)
            }
            if (response != null) {
                return response
            }
        }
        return httpClient.doRequest(this)
    }

    companion object {
        /**
         * Milliseconds, used for all three timeouts passed to setTimeOut.
         */
        const val TIMT_OUT_MILL = 2000
        const val TAG = "DnsServerHost.Client"
    }
}
