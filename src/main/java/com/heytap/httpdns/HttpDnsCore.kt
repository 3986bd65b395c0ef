/*
 * HttpDnsCore assembles the HTTP DNS pipeline on a HeyCenter. It builds the shared device
 * resource, the server host manager and the white-list logic. When HTTP DNS or allnet DNS is
 * enabled, it also builds the combine, domain-unit and IP-service logic and registers their lookup
 * interceptor after the white-list one. It hooks request headers to add TAP-SET, the gslb version
 * and Route-Data, and hooks response headers to pass TAP-GSLB commands to GslbHandler and store
 * TAP-GSLB-KEY. Connection outcomes update the stored IpInfo records and can start a background
 * refresh of the domain unit and DNS list.
 */
package com.heytap.httpdns

import android.content.SharedPreferences
import android.net.Uri
import android.util.Base64
import com.heytap.common.HeyUnionCache
import com.heytap.common.bean.DnsType
import com.heytap.common.iinterface.HttpDns
import com.heytap.common.iinterface.IDevice
import com.heytap.common.iinterface.IReqHeaderChain
import com.heytap.common.iinterface.IRspHeaderChain
import com.heytap.common.iinterface.IUrlParse
import com.heytap.common.util.default_
import com.heytap.common.util.timeMillis
import com.heytap.httpdns.allnetHttpDns.AllnetDnsConfig
import com.heytap.httpdns.allnetHttpDns.AllnetHttpDnsLogic
import com.heytap.httpdns.command.GslbHandler
import com.heytap.httpdns.dns.DnsCombineInterceptor
import com.heytap.httpdns.dns.DnsCombineLogic
import com.heytap.httpdns.dnsList.AddressInfo
import com.heytap.httpdns.dnsList.DnsIPServiceLogic
import com.heytap.httpdns.domainUnit.DomainUnitLogic
import com.heytap.httpdns.env.DeviceResource
import com.heytap.httpdns.env.EnvironmentVariant
import com.heytap.httpdns.env.HttpDnsConfig
import com.heytap.httpdns.serverHost.DnsServerClient
import com.heytap.httpdns.serverHost.DnsServerHostGet
import com.heytap.httpdns.serverHost.ServerHostManager
import com.heytap.httpdns.whilteList.DomainWhiteInterceptor
import com.heytap.httpdns.whilteList.DomainWhiteLogic
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.trace.IAppTrace
import okhttp3.httpdns.IpInfo
import java.util.concurrent.ExecutorService

class HttpDnsCore(
    val heyCenter: HeyCenter,
    private val envVar: EnvironmentVariant,
    private val httpDnsConfig: HttpDnsConfig,
    private val allnetDnsConfig: AllnetDnsConfig,
    val dnsDao: HttpDnsDao,
    val spConfig: SharedPreferences,
    private val appTrace: IAppTrace?,
    private val executorService: ExecutorService?
) : HttpDns {
    companion object {
        /**
         * Volatile so the double-checked locking in getCacheInstance publishes a fully built cache
         * to other threads.
         */
        @Volatile
        private var HEADE_CACHE: HeyUnionCache<String>? = null
        /**
         * One cache is shared by every HttpDnsCore. The executor is used only by the call that
         * creates it; the executors passed on later calls are ignored.
         */
        fun getCacheInstance(executor: ExecutorService): HeyUnionCache<String>? {
            if (HEADE_CACHE == null) {
                synchronized(HttpDnsCore::class.java) {
                    if (HEADE_CACHE == null) {
                        HEADE_CACHE =
                            HeyUnionCache.instance(executor);
                    }
                }
            }
            return HEADE_CACHE;
        }
    }

    val deviceResource: DeviceResource
    var hostManager: ServerHostManager
    val whiteDnsLogic: DomainWhiteLogic
    /**
     * This and the next two logic fields stay null when both HTTP DNS and allnet DNS are disabled,
     * so the methods below that go through them return null or false.
     */
    var dnsCombineLogic: DnsCombineLogic? = null
    var dnUnitLogic: DomainUnitLogic? = null

    var dnsIPServiceLogic: DnsIPServiceLogic? = null

    /**
     * Lazy because GslbHandler takes this instance; it is built on the first header build or
     * response header it handles.
     */
    val glsbHandler: GslbHandler by lazy { GslbHandler(this) }

    init {
        // The non-null assertion throws if no IDevice component is registered on the HeyCenter.
        val iDevice = heyCenter.getComponent(IDevice::class.java)!!
        val httpStatHelper = heyCenter.getComponent(HttpStatHelper::class.java)
        deviceResource = DeviceResource(
            heyCenter.context,
            heyCenter.logger,
            spConfig,
            iDevice,
            executorService ?: HeyCenter.IOExcPool
        )
        hostManager = ServerHostManager(envVar, httpDnsConfig, deviceResource, dnsDao, httpStatHelper)
        // Lazy, so the DNS server client is only created when the white-list or combine logic
        // first uses it, and both share the same instance.
        val dnsServiceClient by lazy {
            DnsServerClient(
                envVar,
                deviceResource.logger,
                appTrace,
                DnsServerHostGet.dnsServerHost(envVar, hostManager),
                deviceResource
            )
        }
        whiteDnsLogic = DomainWhiteLogic(
            envVar, httpDnsConfig,
            deviceResource, dnsDao, dnsServiceClient, httpStatHelper
        )
        // The inner white list is loaded on the IO executor, so inWhiteList right after
        // construction may not see it yet. The white-list interceptor is added before the combine
        // interceptor, so it comes first in the lookup chain.
        deviceResource.ioExecutor.execute {
            whiteDnsLogic.setInnerWhiteList(httpDnsConfig.innerWhiteList)
        }

        //white list check
        heyCenter.addLookupInterceptors(
            DomainWhiteInterceptor(whiteDnsLogic, heyCenter.logger)
        )

        if (httpDnsConfig.enableHttpDns || allnetDnsConfig.enable) {

            val combineLogic =
                DnsCombineLogic(
                    envVar,
                    httpDnsConfig,
                    deviceResource,
                    dnsDao,
                    dnsServiceClient,
                    httpStatHelper
                )

            // The allnet region is set from envVar.region here, while AllnetHttpDnsLogic.init
            // below receives allnetDnsConfig.region.
            AllnetHttpDnsLogic.setRegion(envVar.region)
            heyCenter.addLookupInterceptors(
                DnsCombineInterceptor(
                    combineLogic,
                    heyCenter.getLogger(),
                    httpDnsConfig.enableHttpDns,
                    allnetDnsConfig.enable,
                    allnetDnsConfig.extDnsCallback
                )
            )
            dnsCombineLogic = combineLogic
            dnUnitLogic =
                DomainUnitLogic(httpDnsConfig, deviceResource, dnsDao, httpStatHelper)
            dnsIPServiceLogic = DnsIPServiceLogic(httpDnsConfig, deviceResource, dnsDao)
        }
        if (allnetDnsConfig.enable) {
            AllnetHttpDnsLogic.init(
                deviceResource.context,
                allnetDnsConfig.region,
                allnetDnsConfig.appId,
                allnetDnsConfig.appSecret,
                executorService ?: HeyCenter.IOExcPool,
                deviceResource
            )
        }
        // Every outgoing request's extra headers come from makeSpecialHeaders.
        heyCenter.addRequestHeaderHandle(object : IReqHeaderChain {
            override fun addRequestHeader(url: String): Map<String, String> {
                return makeSpecialHeaders(url);
            }
        })

//      response header
        heyCenter.addResponseHeaderInterceptors(object : IRspHeaderChain {
            override fun handleRspHeader(url: String, headerGet: (String) -> String?) {
                handleResponseHeader(url, headerGet)
            }
        })
    }

    /**
     * Reads a per-host flag stored under "gslb_force_local_dns_" plus the host, false when absent.
     */
    private fun isForceLocalDns(host: String): Boolean {
        return deviceResource.spConfig
            .getBoolean("gslb_force_local_dns_$host", false)
    }

    /**
     * Only for white-listed hosts whose cached unit set is null or blank; the refresh is
     * asynchronous, so the current header still goes out without a unit set.
     */
    private fun requestDomainUnitWhenMakeHeader(host: String) {
        if (inWhiteList(host)) {
            val dnUnitSet = getDnUnitSet(host)
            if (dnUnitSet.isNullOrBlank()) {
                deviceResource.logger.d(
                    "HttpDnsCore",
                    "async refresh dn unit when make special for empty dnunit"
                )
                refreshDnUnitSet(host, false)
            }
        }
    }

    private fun routeDataHeader(): String {
        var routeData = StringBuilder()
            .append("1")
            .append("\u0001")
            .append(deviceResource.deviceInfo.adg())
            .append("\u0001")
            .append(httpDnsConfig.appVersion)
            .append("\u0001")
            .append(deviceResource.deviceInfo.model())
            .append("\u0001")
            .append(deviceResource.deviceInfo.brand())
            .append("\u0001")
            .append(httpDnsConfig.region)
            .append("\u0001")
            .append(httpDnsConfig.aug()).toString()
        return String(
            Base64.encode(
                routeData.toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
            ), Charsets.UTF_8
        )
    }

    /**
     * Null when the combine logic was not created.
     */
    override fun getDnUnitSet(host: String) = dnsCombineLogic?.getDnUnitLocal(host)

    override fun getMaxRetryTime(host: String): Int {
        if (!httpDnsConfig.enableHttpDns && !allnetDnsConfig.enable) {
            return 0
        }
        val uriParse = HeyCenter.getService(IUrlParse::class.java)
        return when {
            // httpdns enable
            httpDnsConfig.enableHttpDns && inWhiteList(host) -> {
                1
            }
            // is ip address
            uriParse?.verifyAsIpAddress(host) == true -> {
                0
            }
            // allnet dns
            allnetDnsConfig.enable -> {
                AllnetHttpDnsLogic.maxRetry()
            }

            else -> {
                0
            }
        }
    }

    /**
     * Each header is handled independently; a null value for either one skips only that step.
     */
    fun handleResponseHeader(url: String, headerGet: (String) -> String?) {
        val gslb:String? = headerGet.invoke("TAP-GSLB")
        gslb?.let {
            glsbHandler.handleCommandAsync(url, gslb)
        }
        val tapGslbKey: String? = headerGet.invoke("TAP-GSLB-KEY")
        tapGslbKey?.let {
            deviceResource.saveTapGslbKey(tapGslbKey)
        }
    }

    override fun inWhiteList(host: String) = whiteDnsLogic.inDnList(host)

    fun init() {
        whiteDnsLogic.init()
    }

    /**
     * A URL with no host yields an empty map, so nothing is added.
     */
    fun makeSpecialHeaders(url: String): Map<String, String> {
        val host = Uri.parse(url).host
        if (host.isNullOrEmpty()) {
            return mapOf()
        } else {
            val headers = mutableMapOf<String, String>()
            // local dns check
            if (!isForceLocalDns(host)) {
                headers["TAP-SET"] = ""
                // get dn set
                getDnUnitSet(host)?.let {
                    if (it != DomainUnitLogic.DISABLE_DN_UNITSET_VALUE) {
                        headers["TAP-SET"] = it
                    }
                }
            }
            // gslb
            headers.putAll(glsbHandler.getVersionForHeader(host))
            // route data
            headers["Route-Data"] = routeDataHeader()
            return headers
        }
    }

    override fun markResponseResult(
        host: String,
        port: Int?,
        connIp: String,
        connectionSucc: Boolean,
        errorMsg: String
    ) {
        // Results for hosts outside the white list are ignored.
        if (!inWhiteList(host)) {
            return
        }
        // With no cached address info, a new HTTP-type entry is built from the host and the
        // carrier name (defaulted).
        val addressInfo = dnsCombineLogic?.getLocalAddressInfo(host)
            ?: AddressInfo(host, DnsType.TYPE_HTTP.value(), deviceResource.deviceInfo.carrierName.default_())

        // on success mark the ip and remember it as the lately used one, on failure mark it failed
        val carrierName = deviceResource.deviceInfo.carrierName
        val dnSet = dnsCombineLogic?.getDnUnitLocal(host).default_()

        // Keeps entries whose carrier contains the current carrier name and whose resolved
        // addresses include connIp. An entry with a null address list is dropped. A non-null port
        // must also match.
        val ips = addressInfo.ipList.filter {
            it.carrier.contains(carrierName) && (it.inetAddressList?.map { address ->
                address.hostAddress
            }?.contains(connIp) ?: false)
        }.filter { port == null || port == it.port }

        val dbUpdateList = mutableListOf<IpInfo>()

        ips.forEach {
            // On success, latelyIp is set for each match, but an entry is persisted only when
            // markSuccess returns true. Every failed entry is marked and persisted.
            if (connectionSucc) {
                addressInfo.latelyIp = it
                // mark ip succeed
                if (it.markSuccess()) {
                    dbUpdateList.add(it)
                    deviceResource.logger.d("HttpDnsCore", "mark ip success:$it")
                }
            } else {
                it.markFailed(1, timeMillis(), errorMsg)
                deviceResource.logger.i("HttpDnsCore", "mark IP failed:$it")
                dbUpdateList.add(it)
            }
        }
        // Called even when no entry matched, with an empty list.
        dnsDao.updateIpInfo(dbUpdateList)
        deviceResource.ioExecutor.execute {
            // IP not available
            if (!addressInfo.isAddressAvailable() && !connectionSucc) {
                deviceResource.logger.i(
                    "HttpDnsCore",
                    "refresh dns dnSet $dnSet for has not available ip info"
                )
                if (!httpDnsConfig.isEnableDnUnitSet || dnSet.isNotEmpty()) {
                    dnsCombineLogic?.refreshDnUnitAndDnsList(
                        addressInfo,
                        false,
                        false,
                        false
                    )
                }
            }
        }
    }

    override fun refreshDnUnitSet(host: String, sync: Boolean): Boolean {
        // In sync mode the refresh result is returned (false without combine logic). In async mode
        // the refresh is queued and false is always returned.
        return if (sync) {
            dnsCombineLogic?.refreshDnUnitAndDnsList(
                host,
                false,
                true,
                true
            ) ?: false
        } else {
            dnsCombineLogic?.let { core ->
                deviceResource.ioExecutor.execute {
                    core.refreshDnUnitAndDnsList(
                        host,
                        false,
                        true,
                        true
                    )
                }
            }
            false
        }
    }

    /**
     * force skips the expiry check. In async mode the refresh result is lost and false is
     * returned.
     */
    override fun refreshWhiteList(force: Boolean, sync: Boolean): Boolean {
        val refresh = fun(): Boolean {
            return if (force) {
                whiteDnsLogic.refreshWhiteList()
            } else {
                if (whiteDnsLogic.isWhiteDomainDataExpire()) {
                    whiteDnsLogic.refreshWhiteList()
                } else {
                    false
                }
            }
        }
        return if (sync) {
            refresh.invoke()
        } else {
            deviceResource.ioExecutor.execute {
                refresh.invoke()
            }
            false
        }
    }

    override fun reportConnectResult(
        url: String,
        ip: String,
        dnsType: Int,
        tlsSucc: Boolean,
        socketSucc: Boolean,
        error: String
    ) {
        // Only allnet-type results are considered, and they are only reported while allnet is
        // enabled.
        if (DnsType.TYPE_HTTP_ALLNET.value() == dnsType) {
            val connectResult = ConnectResult()
            connectResult.socketSucc = socketSucc
            connectResult.tlsSucc = tlsSucc
            connectResult.msg = error
            if (allnetDnsConfig.enable) {
                AllnetHttpDnsLogic.reportAllnetDnsResult(
                    allnetDnsConfig.extDnsCallback,
                    url,
                    ip,
                    connectResult
                )
            }
        }
    }

    override fun saveDnUnitSet(
        host: String,
        dnUnitSet: String,
        expiredTime: Long,
        type: String,
        sync: Boolean
    ): Boolean {
        // The list is refreshed only when the direct save reports success; otherwise the result is
        // false.
        if (dnsCombineLogic?.directSave(host, dnUnitSet, expiredTime, type, sync) == true) {
            return dnsCombineLogic?.refreshDnUnitAndDnsList(
                host,
                false,
                true,
                false
            ) ?: false
        }
        return false
    }

    override fun saveWhiteList(host: String) {
        whiteDnsLogic.saveInWhiteList(host)
    }

    override fun updateDnsList(host: String, sync: Boolean): Boolean {
        // The caller's sync flag goes straight to the combine logic; the result is false when that
        // logic is absent.
        return dnsCombineLogic?.refreshDnUnitAndDnsList(host, false, sync, false) ?: false
    }
}
