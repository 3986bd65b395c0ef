/*
 * Resolves a host into its domain-unit set and a list of IP entries, using in-memory and database
 * caches first and falling back to one combined server request. combineLookup is the entry point.
 * It reads the locally cached unit set, then dnsIpServiceProceed picks matching cached IPs and
 * reports whether a blocking or background refresh is needed. A refresh goes
 * refreshDnUnitAndDnsList → refreshForResult → combineRequest, then handleDnUnit and handleIpList
 * write the parsed results back into both caches. flyingRequest is shared across threads so that
 * only one refresh per host-and-carrier key runs at a time.
 */
package com.heytap.httpdns.dns

import com.heytap.common.Logger
import com.heytap.common.bean.DnsType
import com.heytap.common.util.MathUtils
import com.heytap.common.util.default
import com.heytap.common.util.isIpv4
import com.heytap.common.util.isValidIP
import com.heytap.common.util.isValidIpv6
import com.heytap.common.util.randomWeight
import com.heytap.common.util.textToByteV4
import com.heytap.common.util.timeMillis
import com.heytap.httpdns.GlobalDnsEventDispatcher
import com.heytap.httpdns.HttpDnsDao
import com.heytap.httpdns.dnsList.AddressInfo
import com.heytap.httpdns.dnsList.DnsIPServiceLogic
import com.heytap.httpdns.dnsList.DnsIndex
import com.heytap.httpdns.domainUnit.DomainUnitEntity
import com.heytap.httpdns.domainUnit.DomainUnitLogic
import com.heytap.httpdns.env.DeviceResource
import com.heytap.httpdns.env.EnvironmentVariant
import com.heytap.httpdns.env.HttpDnsConfig
import com.heytap.httpdns.serverHost.DnsServerClient
import com.heytap.httpdns.serverHost.DnsServerRequest
import com.heytap.httpdns.serverHost.ServerConstants
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.httpdns.IpInfo

class DnsCombineLogic(
    val dnsEnv: EnvironmentVariant,
    val dnsConfig: HttpDnsConfig,
    val deviceResource: DeviceResource,
    val databaseHelper: HttpDnsDao,
    val dnsServiceClient: DnsServerClient?,
    val statHelper: HttpStatHelper?
) {

    /**
     * Holds the unit-set cache for each host, reached through createCacheKey, getCache().memory()
     * and getDnUnitLocal; it shares databaseHelper with dnsIPServiceLogic.
     */
    val dnUnitLogic = DomainUnitLogic(dnsConfig, deviceResource, databaseHelper, statHelper)
    /**
     * Holds the per-host AddressInfo (IP list) cache; its cache key combines host and carrier, and
     * the same key is used for both reads and writes here.
     */
    val dnsIPServiceLogic =
        DnsIPServiceLogic(dnsConfig, deviceResource, databaseHelper)

    private val logger by lazy { deviceResource.getLogger() }

    companion object {
        private const val TAG = "DnsUnionLogic"

        const val ANONYMOUS_AUG = "-1"

        /**
         * STATE_* is the first element returned by dnsIpServiceProceed: 0 means use the result as
         * is, 1 means nothing usable so refresh and retry before returning, 2 means return the
         * expired result and refresh in the background.
         */
        private const val STATE_DEFAULT = 0
        private const val STATE_SYNC = 1
        private const val STATE_ASYNC = 2

        private const val MAX_FAIL_TIME = 1800000L // 30 Minutes
    }

    /**
     * Cache keys of refreshes now running; a second caller for the same key gets null at once
     * instead of waiting for the running one.
     */
    private val flyingRequest = ConcurrentSkipListSet<String>()

    /**
     * Fills inetAddress and inetAddressList for one entry. It returns true only when ip is not an
     * IP literal and the system resolver returns at least one address; literal IPv4 and IPv6
     * entries always return false.
     */
    private fun IpInfo.createAddressSocket(): Boolean {
        try {
            when {
                isIpv4(ip) -> {
                    // Builds the address from the literal bytes bound to host, so no lookup
                    // happens; an existing inetAddress or list is kept rather than overwritten.
                    val address = InetAddress.getByAddress(host, textToByteV4(ip))
                    if (this.inetAddress == null) {
                        this.inetAddress = address
                    }
                    if (this.inetAddressList == null) {
                        this.inetAddressList = CopyOnWriteArrayList(listOf(address))
                    }
                }

                isValidIpv6(ip) -> {
                    val address = InetAddress.getByName(ip)

                    if (this.inetAddress == null) {
                        this.inetAddress = address
                    }
                    if (this.inetAddressList == null) {
                        this.inetAddressList = CopyOnWriteArrayList(listOf(address))
                    }
                }

                else -> {
                    // Non-literal values go through InetAddress.getAllByName, which may do a
                    // blocking DNS lookup; here both fields are overwritten and the first result
                    // becomes inetAddress.
                    val addresses =
                        InetAddress.getAllByName(ip)?.toList()
                    if (!addresses.isNullOrEmpty()) {
                        this.inetAddress = addresses?.first()
                        this.inetAddressList = CopyOnWriteArrayList(addresses)
                        return true
                    }
                }

            }


        } catch (e: UnknownHostException) {
            // A failed lookup is only logged and yields false, so the entry keeps a null address
            // list and filterAddress later drops it.
            logger.e(TAG, "create inetAddress fail $ip")
        }
        return false
    }

    /**
     * Overload that loads the cached AddressInfo for host, or a fresh one with the current
     * carrier, and refreshes it.
     */
    fun refreshDnUnitAndDnsList(
        host: String,
        sleep: Boolean,
        sync: Boolean,
        refreshSet: Boolean,
        actionBefore: (() -> Unit) = {}
    ): Boolean {
        val addressInfo = hostToAddressInfo(host)
        return refreshDnUnitAndDnsList(addressInfo, sleep, sync, refreshSet, actionBefore)
    }

    fun refreshForResult(host: String, sleep: Boolean, refreshSet: Boolean): Pair<String?, List<IpInfo>>? {
        return hostToAddressInfo(host).let {
            refreshForResult(it, sleep, refreshSet)
        }
    }

    /**
     * Returns true only for a synchronous refresh that got a non-blank unit set and a non-empty IP
     * list. In async mode it posts the work to the IO executor and returns false at once;
     * actionBefore runs on the same thread right before the request.
     */
    fun refreshDnUnitAndDnsList(
        addressInfo: AddressInfo,
        sleep: Boolean,
        sync: Boolean,
        refreshSet: Boolean,
        actionBefore: (() -> Unit) = {}
    ): Boolean {
        // Success needs both parts: handleDnUnit returns null for a blank unit set, and that alone
        // makes the refresh count as failed.
        val runnable: () -> Boolean = {
            refreshForResult(
                addressInfo,
                sleep,
                refreshSet,
            ).let { result ->
                result?.first != null && !result?.second.isNullOrEmpty()
            }
        }
        if (sync) {
            actionBefore()
            return runnable()
        } else {
            // 异步保活请求
            deviceResource.getIoExecutor().execute {
                actionBefore()
                runnable()
            }
        }
        return false
    }

    /**
     * Runs the combined request and stores its results. It returns null if another refresh for the
     * same key is running, or if the request or its parse gave nothing.
     */
    fun refreshForResult(
        addressInfo: AddressInfo,
        sleep: Boolean,
        refreshSet: Boolean,
    ): Pair<String?, List<IpInfo>>? {
        // The key is taken from the carrier before the request; if combineRequest later swaps the
        // carrier for the GSLB key, handleIpList still stores under this earlier key.
        val cacheKey =
            dnsIPServiceLogic.createCacheKey(addressInfo.host, addressInfo.carrier)

        if (flyingRequest.add(cacheKey)) {
            try {
                val requestResult = combineRequest(addressInfo, sleep, refreshSet)
                return requestResult?.let {
                    val dnuResult = handleDnUnit(addressInfo, it.first)
                    val dnsResult = handleIpList(
                        cacheKey, addressInfo, it.second
                    )
                    Pair(dnuResult, dnsResult)
                }
            } finally {
                // Removing the key in finally lets a later refresh run even when the request or
                // the cache writes throw.
                flyingRequest.remove(cacheKey)
            }
        }
        return null
    }


    /**
     * Stops at the first entry whose createAddressSocket returns true. Because literal IPs return
     * false, every literal before the first resolvable name gets its addresses, and only that
     * first name is resolved.
     */
    private fun createAddressSocket(ipList: List<IpInfo>?) {
        if (ipList == null) {
            return
        }
        for (ipInfo in ipList) {
            if (ipInfo.createAddressSocket()) {
                return
            }
        }
    }

    /**
     * Sends one request that asks for both the unit set and the IP list. It returns null when
     * dnsServiceClient is null, the response is empty or the client gives no result.
     */
    private fun combineRequest(
        addressInfo: AddressInfo,
        sleep: Boolean,
        refreshSet: Boolean,
    ): Pair<DomainUnitEntity?, List<IpInfo>>? {
        var mCarr = deviceResource.getDeviceInfo().carrierName
        if (sleep) {
            // The one-second pause is used only for background keep-alive refreshes, where
            // combineLookup passes sleep = true.
            Thread.sleep(1000)
        }
        val host = addressInfo.host

        // 同时请求集群信息和全局Ip
        val path = ServerConstants.HttpDnsPath.GET_SET_AND_IP
        return DnsServerRequest<Pair<DomainUnitEntity?, List<IpInfo>>>(path, true).also {
            // The request counts as valid only with a unit-set entity and at least one IP entry;
            // how the client acts on a failed check is not decided here.
            it.check { checkResult ->
                checkResult?.first != null && !checkResult.second.isNullOrEmpty()
            }
        }.parse { response ->
            // 更新 gslb key
            val gslbKey = response?.header?.get("TAP-GSLB-KEY")
            // On wifi the server's TAP-GSLB-KEY header replaces the carrier, both for parsing the
            // IP lines and on addressInfo itself; on other carriers the header is ignored.
            if (mCarr == "wifi" && !gslbKey.isNullOrEmpty()) {
                mCarr = gslbKey
                addressInfo.carrier = gslbKey
            }
            // Success and failure are reported to statistics before the body is parsed, so a
            // successful response with an unusable body still counts as success.
            if (null == response || !response.success) {
                reportDnUnitFail(path, addressInfo.host, response?.msg)
            } else {
                reportDnUnitSuccess(path, addressInfo.host, response.msg)
            }

            response?.bodyText?.lines()?.let { responseLines ->
                responseLines.filter {
                    it.isNotBlank()
                }.ifEmpty {
                    logger.d(TAG, "body is empty")
                    return@let null
                }

                // parseDnUnit never returns null, so dnUnitSet here is always an entity, even when
                // its text is blank.
                val dnUnitSet = parseDnUnit(addressInfo.host, responseLines[0])
                // Collects every line after the first, blank ones included; parseIpInfo returns
                // null for those, so mapNotNull discards them.
                val dnsLines = mutableListOf<String>().let {
                    for ((index, line) in responseLines.withIndex()) {
                        it.takeIf { index > 0 }?.add(line)
                    }
                    it
                }
                val ipInfo = dnsLines.mapNotNull {
                    parseIpInfo(host, mCarr.default(), it, dnUnitSet?.dnUnitSet)
                }.map {
                    // With unit sets disabled in config, each entry's set is overwritten with the
                    // disable marker, whatever the server sent.
                    if (!dnsConfig.isEnableDnUnitSet) {
                        it.dnUnitSet = DomainUnitLogic.DISABLE_DN_UNITSET_VALUE
                    }
                    it
                }
                return@parse Pair(dnUnitSet, ipInfo)
            }
                ?: run {
                    logger.w(TAG, "response is empty")
                    return@parse null
                }
        }
            .also {
                it.param("dn", host.default())
                it.param("region", dnsEnv.region)
                it.param("adg", deviceResource.getDeviceInfo().adg())
            }
            .also {
                // Sends the locally cached unit set, or the disable marker when none is cached, so
                // the server knows which set the client currently uses.
                dnUnitLogic.getDnUnitLocal(host.default()).takeIf {
                    !it.isNullOrEmpty()
                }?.let { dnUnitSet ->
                    it.param("set", dnUnitLogic.getDnUnitLocal(host.default()).toString())
                } ?: run {
                    // 如果缓存的unitSet为空
                    it.param("set", DomainUnitLogic.DISABLE_DN_UNITSET_VALUE)
                }
            }
            .also {
                it.param("refreshSet", "$refreshSet")
            }
            .also {
                // aug is sent only when non-empty; an empty value leaves the parameter out
                // entirely.
                dnsConfig.aug().takeIf { it.isNotEmpty() }?.let { aug ->
                    it.param("aug", aug)
                }
            }.let {
                dnsServiceClient?.call(it)
            }
    }

    /**
     * Picks cached IPs for dnsIndex under the given unit set and current carrier. It returns the
     * STATE_* code, the ordered result and a deferred database write that is empty unless expired
     * entries were pruned.
     */
    private fun dnsIpServiceProceed(
        dnsIndex: DnsIndex,
        dnUnitSet: String
    ): Triple<Int, List<IpInfo>, (() -> Unit)> {
        var dbBlock: () -> Unit = {}
        val filterRes = mutableListOf<IpInfo>()
        val currentCarrier = deviceResource.getDeviceInfo().carrierName
        // With no cached entry, a fresh empty AddressInfo is used, so the result below falls
        // through to STATE_SYNC.
        val localAddressInfo = getLocalAddressInfo(dnsIndex.host)
            ?: AddressInfo(
                dnsIndex.host, DnsType.TYPE_HTTP.value(), currentCarrier.default()
            )

        val latelyIp = localAddressInfo.latelyIp
        // The last used IP short-circuits everything when it still matches and is not expired. It
        // is returned alone, without filterAddress, so its address fields are not filled here.
        if (latelyIp?.match(dnsIndex.port ?: 80, dnUnitSet, currentCarrier) == true) {
            filterRes.add(latelyIp)
            if (!latelyIp.isExpire && filterRes.size > 0) {
                logger.d(TAG, "late Ip cache hit :$filterRes")
                return Triple(STATE_DEFAULT, filterRes, dbBlock)
            }
        }

        // Clears the expired lately IP so it is not counted twice; it can still come back through
        // the match over ipList.
        filterRes.clear()
        val localIpInfo = localAddressInfo.ipList
        // 端口为0的匹配记录按目标端口补一份，已存在相同记录的除外
        val matchFailIpInfoList = mutableListOf<IpInfo>()
        localIpInfo.forEach { localIpInfo ->
            if (localIpInfo.match(0, dnUnitSet, currentCarrier)) {
                val ipInfo = IpInfo(
                    localIpInfo.host,
                    localIpInfo.dnsType,
                    localIpInfo.ttl,
                    localIpInfo.carrier,
                    localIpInfo.ip,
                    dnsIndex.port ?: 80,
                    localIpInfo.weight,
                    localIpInfo.dnUnitSet,
                    localIpInfo.failCount,
                    localIpInfo.failTime,
                    localIpInfo.failMsg,
                    localIpInfo.expire,
                    localIpInfo.inetAddress,
                    localIpInfo.inetAddressList
                )
                matchFailIpInfoList.add(ipInfo)
                // matchFail ignores failure state, so an existing record that failed recently
                // still blocks the copy.
                localAddressInfo.ipList.forEach { localFailIpInfo ->
                    if (localFailIpInfo.matchFail(
                            ipInfo.ip, dnsIndex.port ?: 80, dnUnitSet, currentCarrier
                        )
                    ) {
                        matchFailIpInfoList.remove(ipInfo)
                    }
                }
            }
        }
        // New copies are persisted right away and the memory cache is repointed at this
        // AddressInfo, so later lookups see the port-specific records.
        if (matchFailIpInfoList.isNotEmpty()) {
            localAddressInfo.ipList.addAll(matchFailIpInfoList)
            databaseHelper.updateAddressInfos(localAddressInfo)
            val ipListCacheKey = dnsIPServiceLogic.createCacheKey(
                localAddressInfo.host, localAddressInfo.carrier
            )
            dnsIPServiceLogic.getCache().memory().put(ipListCacheKey, listOf(localAddressInfo))
        }
        val localList = localAddressInfo.ipList
        val matchList = localList.filter {
            it.match(dnsIndex.port ?: 80, dnUnitSet, currentCarrier)
        }
        // Despite its name, this list holds the unexpired matches.
        val expireIPList = matchList.filter { !it.isExpire }
        // Weighted random choice prefers unexpired matches; only when none remain is it made among
        // expired ones.
        val target: IpInfo? = when {
            expireIPList.isNotEmpty() -> {
                MathUtils.randomByWeight(expireIPList) ?: run {
                    expireIPList.first()
                }
            }

            matchList.isNotEmpty() -> {
                MathUtils.randomByWeight(matchList) ?: run {
                    expireIPList.first()
                }
            }

            else -> null
        }
        // The chosen IP goes first and the other matches follow in ipList order, so callers try
        // the weighted pick before the rest.
        target?.let {
            filterRes.add(it)
            for (ipInfo in matchList) {
                if (it != ipInfo) {
                    filterRes.add(ipInfo)
                }
            }
        }
        var asyncRefresh = STATE_DEFAULT
        // ipList中全都是过期记录，发个保活异步请求
        if (filterRes.isNotEmpty() && expireIPList.isEmpty()) {
            // Reached only when matches exist but all are expired, which yields STATE_ASYNC: the
            // expired entries are still returned and a background refresh is requested.
            logger.d(TAG, "all match ip expire:$matchList")
            // Pruned entries leave ipList and the memory cache now, but filterRes still holds
            // them, so this call still returns them.
            val clearExpireList = localAddressInfo.ipList.filter {
                    it.expire < timeMillis()
                }
            localAddressInfo.ipList.removeAll(clearExpireList)
            val ipListCacheKey = dnsIPServiceLogic.createCacheKey(
                localAddressInfo.host, localAddressInfo.carrier
            )
            dnsIPServiceLogic.getCache().memory().put(ipListCacheKey, listOf(localAddressInfo))
            // The database write is deferred and handed to combineLookup, which runs it on the IO
            // thread before the async refresh.
            dbBlock = {
                databaseHelper.updateAddressInfos(localAddressInfo)
            }
            asyncRefresh = STATE_ASYNC
        }
        when {
            filterRes.isNotEmpty() -> {
                logger.d(TAG, "ip list cache hit :ip info $filterRes")
                // filterAddress may drop every entry when none can be turned into addresses; the
                // state code is still returned unchanged with the empty list.
                val result = filterAddress(filterRes)
                if (result.isEmpty()) {
                    logger.d(TAG,"cname list can not be explained")
                }
                return Triple(asyncRefresh, result, dbBlock)
            }

            else -> {
                logger.d(TAG, "ip list cache not hit")
                // Nothing matched, so combineLookup must refresh synchronously and look again.
                return Triple(STATE_SYNC, listOf(), dbBlock)
            }
        }
    }

    /**
     * Orders entries with valid IPs first, keeping their order, then the rest reordered by
     * randomWeight. It fills in addresses and keeps only entries that got a non-empty address
     * list.
     */
    private fun filterAddress(resultAddress: List<IpInfo>): List<IpInfo> {
        if (resultAddress.isEmpty()) {
            return resultAddress
        }

        val result = mutableListOf<IpInfo>()
        val isValidIpList = mutableListOf<IpInfo>()
        resultAddress.filter {
            isValidIP(it.ip)
        }.let { ipList ->
            isValidIpList.addAll(ipList)
        }

        val notValidIpList = mutableListOf<IpInfo>()
        resultAddress.filter {
            !isValidIP(it.ip)
        }.let { ipList ->
            notValidIpList.addAll(randomWeight(ipList.toMutableList()))
        }

        result.addAll(isValidIpList)
        result.addAll(notValidIpList)

        createAddressSocket(result)

        return result.filter { !it.inetAddressList.isNullOrEmpty() }
    }


    /**
     * Replaces the cached unit set for the host. A non-blank set goes into memory and the
     * database. A blank set removes the memory entry and clears the stored set for this host and
     * aug, and null is returned.
     */
    private fun handleDnUnit(addressInfo: AddressInfo, domainUnitEntity: DomainUnitEntity?): String? {
        domainUnitEntity?.let {
            val key = dnUnitLogic.createCacheKey(addressInfo.host)
            // The old entry is removed before the put, so a blank set leaves no memory entry at
            // all.
            dnUnitLogic.getCache().memory().run {
                this.remove(key)
                if (!it.dnUnitSet.isNullOrBlank()) {
                    this.put(key, listOf(it))
                }
            }

            when {
                it.dnUnitSet.isNullOrBlank() -> {
                    databaseHelper.clearDnUnitSet(addressInfo.host, dnsConfig.aug())
                }

                else -> {
                    databaseHelper.updateDnUnitSet(it)
                }
            }
        }
        return (domainUnitEntity?.dnUnitSet)?.takeIf {
            !it.isNullOrBlank()
        }

    }

    /**
     * Replaces the cached IP list of addressInfo with the refreshed one. Recently failed local
     * entries whose IP reappears keep their failure record but take the new expire and weight.
     */
    private fun handleIpList(key: String, addressInfo: AddressInfo, ipList: List<IpInfo>): List<IpInfo> {
        ipList.ifEmpty {
            return ipList
        }
        val ipListResult = mutableListOf<IpInfo>()
        val memoryCache = dnsIPServiceLogic.getCache().memory()
        // Only the first cached AddressInfo under key is used for carrying failure records over.
        memoryCache.get(key).firstOrNull()?.let {
            it.ipList?.forEach { localIpInfo ->
                if (!localIpInfo.isFailedRecently()) return@forEach
                ipList.forEach { refreshIpInfo ->
                    if (refreshIpInfo.ip == localIpInfo.ip) {
                        localIpInfo.run {
                            this.expire = refreshIpInfo.expire
                            this.weight = refreshIpInfo.weight
                            ipListResult.add(this)
                        }
                    }
                }
            }
        }
        // A carried-over IP ends up twice: once as the fresh entry and once as the old entry with
        // its failure record.
        val mergedList = ipList.toMutableList()
        mergedList.addAll(ipListResult)

        // ipList is changed in place, so anyone holding this AddressInfo sees the new list.
        addressInfo.ipList.run {
            clear()
            addAll(mergedList)
        }
        // Clearing the lately used IP makes the next dnsIpServiceProceed pick again from the new
        // list.
        addressInfo.latelyIp = null
        memoryCache.put(key, listOf(addressInfo))
        databaseHelper.updateAddressInfos(addressInfo)

        logger.d(
            TAG,
            "notify ${addressInfo.host} ip list change to client for evict the connection "
        )
        // Listeners get only the refreshed IPs, not the carried-over failed entries, so they can
        // evict connections to addresses that are gone.
        GlobalDnsEventDispatcher.notifyIPListChange(
            addressInfo.host,
            ipList.map { it.ip }
        )

        return addressInfo.ipList
    }

    /**
     * Uses the cached AddressInfo when present; otherwise a new one typed as HTTP with the current
     * carrier after default().
     */
    private fun hostToAddressInfo(host: String): AddressInfo {
        val currentCarrier = deviceResource.getDeviceInfo().carrierName
        val addressInfo =
            getLocalAddressInfo(host)
                ?: AddressInfo(host, DnsType.TYPE_HTTP.value(), currentCarrier.default())
        return addressInfo
    }

    /**
     * An entry is usable when it has not failed within MAX_FAIL_TIME, its port equals port, and
     * its carrier equals carrier after default(), ignoring case. When unitSet is non-empty, the
     * entry's set must be blank or equal to it, ignoring case; an empty unitSet accepts any set.
     */
    private fun IpInfo.match(port: Int, unitSet: String?, carrier: String?): Boolean {
        val failedRecently = isFailedRecently(MAX_FAIL_TIME)
        return (!failedRecently) && (port == this.port) && (this.carrier.equals(carrier.default(), true)) && if (!unitSet.isNullOrEmpty()) {
            this.dnUnitSet.isNullOrBlank() || this.dnUnitSet.default().equals(unitSet, true)
        } else {
            true
        }
    }

    /**
     * Same port, carrier and unit-set rules as match, plus equal ip, but with no failure-time
     * check.
     */
    private fun IpInfo.matchFail(ip: String, port: Int, unitSet: String?, carrier: String?): Boolean {
        return ip == this.ip && (port == this.port) && (this.carrier.equals(carrier.default(), true)) && if (!unitSet.isNullOrEmpty()) {
            this.dnUnitSet.isNullOrBlank() || this.dnUnitSet.default().equals(unitSet, true)
        } else {
            true
        }
    }

    /**
     * 响应体非json格式，按行分组：第一行是dnu数据，其后各行是ip列表.
     */
    internal fun parseDnUnit(host: String, dnUnitLine: String): DomainUnitEntity? {
        // The line is taken as is, with expiry 0 and the current aug and adg; it is never rejected
        // here, even when blank.
        logger.i(TAG, "requestDnUnitSetThread success. host:" + host + ", dnUnitSet:" + dnUnitLine)
        return DomainUnitEntity(
            dnUnitLine,
            0L,
            host,
            dnsConfig.aug(),
            deviceResource.getDeviceInfo().adg()
        )
    }

    /**
     * 每行格式: ip,ttl,weight,...
     * 不足5段时只取ip，ttl默认3600
     */
    internal fun parseIpInfo(host: String, carrier: String, line: String, dnUnitSet: String?): IpInfo? {
        // A line of only spaces passes this check but trims to an empty string, which splits to no
        // fields and returns null below.
        if (line.isEmpty()) {
            logger.d(TAG, "parseIpInfo empty line.")
            return null
        }
        val trimLine = line.trim()
        val splits = trimLine.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (splits.isEmpty()) {
            return null
        }
        if (splits.size < 5) {
            val ipAddress = splits[0]
            if (ipAddress.isEmpty()) {
                return null
            }
            return IpInfo(
                host, DnsType.TYPE_HTTP.value(), 3600, carrier, ipAddress
            )
        }

        try {
            val ipAddress = splits[0]
            val ttl = splits[1].toLong()
            val weight = splits[2].toInt()

            val genInfo = IpInfo(
                host, DnsType.TYPE_HTTP.value(), ttl, carrier, ipAddress,
                weight = weight, dnUnitSet = dnUnitSet
            )
            logger.d(TAG, "parseIpInfo--line:$line, info:$genInfo")
            return genInfo
        } catch (throwable: Throwable) {
            // A non-numeric ttl or weight throws, is logged here and makes the line return null
            // instead of failing the whole parse.
            logger.e(TAG, "parseIpInfo--Exception:", throwable)
        }
        return null
    }

    /**
     * Fail and success reports differ only in the flag; both attach region, adg and aug, and
     * neither reports when statHelper is null.
     */
    internal fun reportDnUnitFail(url: String, host: String, msg: String?) {
        statHelper?.reportHttpDns(
            false,
            url,
            host,
            dnsEnv.region,
            deviceResource.getDeviceInfo().adg(),
            dnsConfig.aug(),
            msg
        )
    }

    internal fun reportDnUnitSuccess(url: String, host: String, msg: String?) {
        statHelper?.reportHttpDns(
            true,
            url,
            host,
            dnsEnv.region,
            deviceResource.getDeviceInfo().adg(),
            dnsConfig.aug(),
            msg
        )
    }

    /**
     * Returns the unit set used for the lookup and the chosen IPs, running a refresh as the state
     * code requires.
     */
    fun combineLookup(
        dnsIndex: DnsIndex
    ): Pair<String, List<IpInfo>> {
        // A cached unit set lets the cache be tried first; without one, a blocking refresh comes
        // before any cache read.
        val dnUnitSetLocal = getDnUnitLocal(dnsIndex.host)

        if (dnUnitSetLocal != null) {
            logger.i(
                TAG, "dns unit cache hit $this for ${dnsIndex.host}, start lookup from cache"
            )
            // The returned unit set stays the one read before any refresh, even if that refresh
            // changes it.
            var dnsIp = dnsIpServiceProceed(dnsIndex, dnUnitSetLocal)
            when (dnsIp.first) {
                // The retry's state code is ignored. If another thread holds the refresh key, the
                // refresh returns at once and the retry may still return an empty list.
                STATE_SYNC -> {
                    logger.d(TAG, "ip list refresh now")
                    refreshDnUnitAndDnsList(dnsIndex.host, false, true, true)
                    dnsIp = dnsIpServiceProceed(dnsIndex, dnUnitSetLocal)
                }

                // Background keep-alive with the one-second delay and refreshSet false;
                // dnsIp.third writes the pruned list to the database before the request.
                STATE_ASYNC -> {
                    logger.d(TAG, "ip list async refresh")
                    refreshDnUnitAndDnsList(dnsIndex.host, true, false, false, dnsIp.third)
                }
            }
            return Pair(dnUnitSetLocal, dnsIp.second)
        } else {
            // After this refresh, a blank server set leaves no local unit set, so the empty
            // fallback below makes match accept any unit set.
            refreshDnUnitAndDnsList(dnsIndex.host, false, true, true)
            logger.i(TAG, "pull dns unit and ip list sync")
            val dnUnitSetRefreshed = getDnUnitLocal(dnsIndex.host) ?: ""
            val dnsIp = dnsIpServiceProceed(dnsIndex, dnUnitSetRefreshed)
            return Pair(dnUnitSetRefreshed, dnsIp.second)
        }
    }

    /**
     * Delegates to dnUnitLogic; memory and database handling are decided there, not here.
     */
    fun directSave(host: String, dnUnitSet: String, expiredTime: Long, type: String, sync: Boolean): Boolean {
        return dnUnitLogic.directSave(host, dnUnitSet, expiredTime, type, sync)
    }

    fun getDnUnitLocal(host: String): String? {
        return dnUnitLogic.getDnUnitLocal(host)
    }

    fun getLocalAddressInfo(
        host: String
    ): AddressInfo? {
        return dnsIPServiceLogic.getLocalAddressInfo(host)
    }
}
