/*
 * Keeps an in-memory index of installed offline resource records for each appId, keyed by record
 * url. addCache merges manifest records into an appId's map, clearCache and clearAllByAppId drop
 * entries, and getResourceCache turns a request url into a ResourceCache whose path lies under
 * StorageUtils.rootPath(). Map edits run under the write lock of one shared ReentrantReadWriteLock
 * and entry reads under its read lock.
 */
package com.braratra.offlinepkg.core

import android.text.TextUtils
import android.util.LruCache
import com.braratra.offlinepkg.db.entity.OfflinePkgResRecord
import com.braratra.offlinepkg.entity.ResourceCache
import com.braratra.offlinepkg.utils.StorageUtils
import services.ServiceLoader
import url.UrlUtils
import java.io.File
import java.util.HashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read

/**
 * 这里全局维护了一个数据库的🗂️缓存
 * 用于保存资源列表🌟
 */
class OfflinePkgCacheManager {
    /**
     * sizeOf is not overridden, so each appId counts as 1. The bound is therefore on the number of
     * appIds, not bytes, and the least recently used appId is evicted first.
     */
    private val lruCache = LruCache<String, MutableMap<String, OfflinePkgResRecord>>(5 * 1024 * 1024)
    private val cacheLock = ReentrantReadWriteLock()

    companion object {
        private val INSTANCE = OfflinePkgCacheManager()
        fun getInstance(): OfflinePkgCacheManager {
            return INSTANCE
        }
    }

    fun addCache(appId: String, list: List<OfflinePkgResRecord>?) {
        val logger = ServiceLoader.logger()
        cacheLock.writeLock().lock()
        try {
            // An existing map is reused, so records merge: a url already present is overwritten
            // and other urls are kept. getCacheMap takes the read lock while this thread holds the
            // write lock, which ReentrantReadWriteLock permits.
            val map = getCacheMap(appId) ?: HashMap()

            list?.let {
                map.putAll(it.mapNotNull { record ->
                    val url = record.url
                    if (TextUtils.isEmpty(url)) null
                    else url!! to record
                })

                // Only a non-empty map is stored. A null list, or one whose urls are all empty,
                // leaves the cache unchanged. The early return still runs finally and unlocks.
                if (map.isNotEmpty()) {
                    val tag = "OfflinePkgCacheManager"
                    logger.i(
                        tag, "add cache success, appId:$appId, cache size:${map.size}"
                    )
                    lruCache.put(appId, map)
                    return
                }
            }
            logger.i(
                "OfflinePkgCacheManager", "add cache failed, appId:$appId, cache size is zero"
            )
        } finally {
            cacheLock.writeLock().unlock()
        }
    }

    fun clearAllByAppId(appId: String) {
        ServiceLoader.logger().i("OfflinePkgCacheManager", "clearAllByAppId, appId:$appId")
        // Drops the whole map without cacheLock, relying on LruCache being synchronized itself.
        lruCache.remove(appId)
    }

    fun clearCache(appId: String, list: List<OfflinePkgResRecord>) {
        ServiceLoader.logger().i("OfflinePkgCacheManager",
            "clearCache begin, appId:  $appId, list size: ${list.size}, map size: ${lruCache.get(appId)?.size}")
        cacheLock.writeLock().lock()
        try {
            // With no map for the appId there is nothing to clear, and finally still unlocks. Each
            // removed key is the record's fifth component.
            val map = lruCache.get(appId) ?: return
            list.forEach { item ->
                map.remove(item.component5())
            }
        } finally {
            cacheLock.writeLock().unlock()
        }

        ServiceLoader.logger().i("OfflinePkgCacheManager",
            "clearCache end, appId:  $appId, list size: ${list.size}, map size: ${lruCache.get(appId)?.size}")
    }

    /**
     * 查询消息Path和类型
     * 📕
     */
    fun getResourceCache(appId: String,
        oriUrl: String
    ): ResourceCache? {
        if (TextUtils.isEmpty(oriUrl)) {
            ServiceLoader.logger().e("OfflinePkgCacheManager", "getUrlPath, url is null !")
            return null
        }
        val url = UrlUtils.getKey(oriUrl)

        val map = lruCache.get(appId)
        if (map == null) {
            ServiceLoader.logger().d("OfflinePkgCacheManager", "getUrlPath, map == null !")
            return null
        }
        // Only the entry read is locked, so it cannot interleave with addCache or clearCache
        // changing this same map.
        val record = cacheLock.read { map[url] }
        if (record == null) {
            ServiceLoader.logger().d("OfflinePkgCacheManager", "getUrlPath, cache do not contain the url ! url: $url")
            return null
        }
        return ResourceCache().apply {
            pkgId = record.pkgId
            path = buildCachePath(record)
            type = record.type
            md5 = record.md5
            headers = UrlUtils.parseHeaders(record.headers)
        }
    }

    private fun buildCachePath(record: OfflinePkgResRecord): String {
        // Example: rootPath() "/data/offline/", pkgId 12 and name "app.js" give
        // "/data/offline/12/app.js", inside the directory where OfflinePkgInstaller unzips package
        // 12.
        return "${StorageUtils.rootPath()}${record.pkgId}${File.separator}${record.name}"
    }

    private fun getCacheMap(appId: String): MutableMap<String, OfflinePkgResRecord>? {
        cacheLock.readLock().lock()
        try {
            return lruCache.get(appId)
        } finally {
            cacheLock.readLock().unlock()
        }
    }
}
