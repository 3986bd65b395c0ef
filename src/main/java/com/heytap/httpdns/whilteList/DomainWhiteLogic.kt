/*
 * Keeps the list of hosts allowed to use HTTP DNS and answers whether a host is on it. The list is
 * read from the database into a process-wide memory cache and pulled from the DNS server when it
 * is missing or older than a week. Both the database loader and the network loader save under one
 * memory key. An AtomicBoolean allows only one server pull at a time across requestNetList and
 * refreshWhiteList; a caller that finds a pull running gets an empty list or false and does not
 * wait. Each non-empty pull rewrites the database and stores the pull time in shared preferences,
 * and expiry is judged from that time.
 */
package com.heytap.httpdns.whilteList

import com.heytap.common.DatabaseCacheLoader
import com.heytap.common.HeyUnionCache
import com.heytap.common.Logger
import com.heytap.common.RequestDataLoader
import com.heytap.common.iinterface.IApkInfo
import com.heytap.common.util.default_
import com.heytap.common.util.dateWithFormat
import com.heytap.common.util.timeMillis
import com.heytap.httpdns.GlobalDnsEventDispatcher
import com.heytap.httpdns.HttpDnsDao
import com.heytap.httpdns.dnsList.DnsIPServiceLogic
import com.heytap.httpdns.env.DeviceResource
import com.heytap.httpdns.env.EnvironmentVariant
import com.heytap.httpdns.env.HttpDnsConfig
import com.heytap.httpdns.serverHost.DnsServerClient
import com.heytap.httpdns.serverHost.DnsServerRequest
import com.heytap.httpdns.serverHost.ServerConstants
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * dnsServiceClient and statHelper may be null: with no client every pull yields an empty or null
 * result, and with no stat helper the reports are skipped.
 */
class DomainWhiteLogic(
    val dnsEnv: EnvironmentVariant,
    val dnsConfig: HttpDnsConfig,
    val deviceResource: DeviceResource,
    val databaseHelper: HttpDnsDao,
    val dnsServiceClient: DnsServerClient?,
    val statHelper: HttpStatHelper?
) {

    companion object {
        const val TAG = "WhiteDnsLogic"
        const val WHITE_DOMAIN_IN_CACHE_KEY = "white_domain_cache_key"
        const val KEY_DN_LIST_PULL_TIME = "dn_list_pull_time"

        @Volatile
        private var SINGLE_CACHE: HeyUnionCache<DomainWhiteEntity>? = null
        fun getCacheInstance(executor: ExecutorService): HeyUnionCache<DomainWhiteEntity> {
            // The volatile field and the second null check inside the lock give every caller the
            // same cache. Only the first caller's executor is used; executors passed by later
            // callers are ignored.
            return SINGLE_CACHE ?: synchronized(DomainWhiteLogic::class.java) {
                SINGLE_CACHE ?: HeyUnionCache.instance(executor).also {
                    SINGLE_CACHE = it
                }
            }
        }
    }

    private val logger: Logger by lazy { deviceResource.logger }


    val cache: HeyUnionCache<DomainWhiteEntity> by lazy {
        getCacheInstance(deviceResource.ioExecutor)
    }

    /**
     * Set while a server pull runs so that concurrent pulls from the lazy loader and from
     * refreshWhiteList do not overlap.
     */
    private val isRequestFlying = AtomicBoolean(false)

    private val packageName: String by lazy {
        HeyCenter.getService(IApkInfo::class.java)?.packageName().default_()
    }

    private val whiteRequest: DnsServerRequest<List<DomainWhiteEntity>> by lazy {
        DnsServerRequest<List<DomainWhiteEntity>>(
            ServerConstants.HttpDnsPath.DN_LIST, true, mapOf("TAP-APP" to packageName)
        ).run {
            check { !it.isNullOrEmpty() }
            parse { resp ->
                if (resp?.success == true) {
                    reportDomainWhiteSuccess(path, "", resp.msg)
                } else {
                    reportDomainWhiteFail(path, "", resp?.msg)
                }
                // The body is a comma-separated host list with blank pieces dropped, so
                // "a.com,,b.com," yields two entities. A null response yields null.
                resp?.bodyText?.split(",")?.filter { it.isNotBlank() }?.map {
                    DomainWhiteEntity(it)
                }
            }
        }
    }

    private fun reportDomainWhiteFail(path: String, s: String, msg: String?) {
        statHelper?.reportHttpDns(
            false,
            path,
            s,
            dnsEnv.region,
            deviceResource.deviceInfo.adg(),
            dnsConfig.aug(),
            msg
        )
    }

    private fun reportDomainWhiteSuccess(path: String, s: String, msg: String?) {
        statHelper?.reportHttpDns(
            true,
            path,
            s,
            dnsEnv.region,
            deviceResource.deviceInfo.adg(),
            dnsConfig.aug(),
            msg
        )
    }

    @Synchronized
    private fun updateExpireTime() {
        // Records the current time as the last pull time. isWhiteDomainDataExpire, inDnList and
        // setInnerWhiteList all read this value.
        deviceResource.spConfig.edit().putLong(KEY_DN_LIST_PULL_TIME, timeMillis()).apply()
    }

    private val databaseLoader: DatabaseCacheLoader<DomainWhiteEntity> by lazy {
        cache.database {
            databaseHelper.whiteDomainList
        }.saveInMem(WHITE_DOMAIN_IN_CACHE_KEY)
    }
    private val requestNetList: RequestDataLoader<DomainWhiteEntity> by lazy {
        cache.http {
            // If a pull is already running, this call returns an empty list immediately instead of
            // waiting for the other pull's result.
            if (isRequestFlying.compareAndSet(false, true)) {
                logger.v(TAG, "send white list request.")
                val result: List<DomainWhiteEntity> = dnsServiceClient?.call(whiteRequest)
                    ?.also {
                        // An empty or null result leaves the database and the pull time unchanged,
                        // so the data still counts as expired.
                        if (!it.isNullOrEmpty()) {
                            databaseHelper.updateWhiteDomainList(it)
                            updateExpireTime()
                            logger.d(
                                TAG,
                                "get white list from net ,size is ${it.size},update time ${dateWithFormat()}"
                            )
                        }
                    } ?: emptyList()
                isRequestFlying.set(false)
                result
            } else {
                logger.v(TAG, "has already request white ..")
                emptyList<DomainWhiteEntity>()
            }
        }.expireIf {
            isWhiteDomainDataExpire()
        }.saveInMem(WHITE_DOMAIN_IN_CACHE_KEY)
    }

    // The stored list expires one week after the last pull
    @Synchronized
    fun isWhiteDomainDataExpire(): Boolean {
        val preTime = deviceResource.spConfig.getLong(KEY_DN_LIST_PULL_TIME, 0L)
        // With no stored time, preTime is 0, so the difference is the whole current epoch time,
        // and the data always counts as expired.
        return timeMillis() - preTime >= 604_800_000L
    }


    /**
     * Returns true only when this call ran the pull and got a non-empty list. It returns false
     * when another pull is running, when there is no client, or when the result is empty.
     */
    fun refreshWhiteList(): Boolean {
        return if (isRequestFlying.compareAndSet(false, true)) {
            logger.d(TAG, "resend white list request.")
            var success = false
            dnsServiceClient?.call(whiteRequest)?.let {
                logger.d(
                    TAG,
                    "refresh white list from net ,size is ${it.size},update time ${dateWithFormat()}"
                )
                if (it.isNotEmpty()) {
                    success = true
                    databaseHelper.updateWhiteDomainList(it)
                    updateExpireTime()
                    // Writes the memory cache directly so lookups see the new list without waiting
                    // for a loader.
                    cache.memory().put(WHITE_DOMAIN_IN_CACHE_KEY, it)
                    GlobalDnsEventDispatcher.notifyWhiteListChange(it.map { it.host })
                    it.forEach {
                        // Cached IPs are keyed by host, carrier and config value, so only entries
                        // for the current carrier have latelyIp cleared.
                        val key = createCacheKey(it.host, deviceResource.deviceInfo.carrierName)
                        DnsIPServiceLogic.getCacheInstance(deviceResource.ioExecutor).memory()
                            .get(key)
                            .forEach {
                                it.latelyIp = null
                            }
                    }
                }
            }
            isRequestFlying.set(false)
            success
        } else {
            false
        }
    }

    /* Adds the host to the stored white list and to the in-memory copy */
    fun saveInWhiteList(host: String) {
        databaseHelper.addWhiteList(listOf(DomainWhiteEntity(host)))
        cache.memory().also {
            // There is no duplicate check, so a host that is already present is appended again.
            val old = it.get(WHITE_DOMAIN_IN_CACHE_KEY).toMutableList()
            old.add(DomainWhiteEntity(host))
            it.put(WHITE_DOMAIN_IN_CACHE_KEY, old)
        }
    }

    /**
     * Membership is judged on the data loaded now; the background fetch started here does not
     * change this call's result. On a hit, a fetch starts only if no pull has ever been stored. On
     * a miss, a fetch also starts when the local list is empty.
     */
    fun inDnList(host: String): Boolean {
        val preTime = deviceResource.spConfig.getLong(KEY_DN_LIST_PULL_TIME, 0L)
        val hosts = databaseLoader.get().map {
            it.host
        }
        return if (hosts.contains(host)) {
            logger.d(TAG, "host:$host hit cache ,last update time is $preTime")
            if (preTime == 0L) {
                requestNetList.async()
            }
            true
        } else {
            if (preTime == 0L || hosts.isEmpty()) {
                logger.d(
                    TAG,
                    "host:$host not hit cache，local size is ${hosts.size},last update time is $preTime and will send request "
                )
                requestNetList.async()
            } else {
                logger.d(TAG, "host:$host cache not hit ,last update time is $preTime")
            }
            false
        }
    }

    fun init() {
        // A blocking fetch runs when the database list is empty or the pull time is a week old or
        // absent.
        if (databaseLoader.get().isEmpty() || isWhiteDomainDataExpire()) {
            requestNetList.get()
        }
    }

    fun isForceLocalDns(host: String): Boolean {
        // Each host has its own preference flag; a host with no stored flag returns false.
        return deviceResource.spConfig.getBoolean("gslb_force_local_dns_$host", false)
    }

    fun setInnerWhiteList(innerWhiteList: List<String>?) {

        if (innerWhiteList != null) {
            val whiteList = databaseHelper.whiteDomainList
            val preTime = deviceResource.spConfig.getLong(KEY_DN_LIST_PULL_TIME, 0L)
            // Seeds the database only when it is empty and no pull has been recorded, so server
            // data is never overwritten. The pull time is not set here, so the data still counts
            // as expired.
            if (whiteList.isEmpty() && preTime == 0L) {
                logger.d(
                    TAG,
                    "setInnerWhiteList:$innerWhiteList"
                )
                databaseHelper.updateWhiteDomainList(innerWhiteList.map {
                    DomainWhiteEntity(it)
                })
            }
        }
    }

    fun createCacheKey(host: String, carrier: String?): String {
        val aug = dnsConfig.aug()
        // For host "a.com", carrier "CM" and a blank aug(), the key is "a.comCM-1". A null carrier
        // is concatenated as the text "null".
        return host + carrier + (if (aug.isBlank()) "-1" else aug)
    }
}
