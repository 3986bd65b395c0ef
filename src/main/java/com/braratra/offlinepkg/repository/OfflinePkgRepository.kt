/*
 * Fetches an app's offline-package config over HTTP, decides for each listed package whether to
 * skip it, drop its cache or download it, and keeps the database records, the in-memory cache and
 * the package files in step. getPreloadDataConfig drives the flow. A bad or empty response goes
 * through fallbackWithError, which wipes the app's local data before calling onError. A usable
 * package list passes through checkEnoughSpace and then getDownloadBeans, which uses
 * checkSameVersion and createDownloadBean, before onSuccess. addLocalCache separately loads the
 * stored records into OfflinePkgCacheManager on an IO coroutine.
 */
package com.braratra.offlinepkg.repository

import base.BaseRepository
import com.braratra.offlinepkg.core.OfflinePkgCacheManager
import com.braratra.offlinepkg.db.OfflinePkgDatabase
import com.braratra.offlinepkg.db.entity.OfflinePkgResRecord
import com.braratra.offlinepkg.entity.DownloadBean
import com.braratra.offlinepkg.entity.DownloadParam
import com.braratra.offlinepkg.entity.OfflinePkgConfig
import com.braratra.offlinepkg.repository.core.OfflinePkgCoreResponse
import com.braratra.offlinepkg.utils.AppContextHolder
import com.braratra.offlinepkg.utils.FileUtils2
import com.braratra.offlinepkg.utils.StorageUtils
import http.HttpCallback
import http.HttpRequest
import http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import log.LogManager
import java.io.IOException
import java.net.URI
import java.util.ArrayList

class OfflinePkgRepository : BaseRepository() {

    /**
     * Every use goes through ?., so when the database instance is null the clears are skipped and
     * the queries yield null. A null record never counts as the same version, so every package
     * with status 0 is then planned for download.
     */
    private val cacheDao = OfflinePkgDatabase.getInstance()?.offlinePkgDao

    /**
     * onSuccess may receive an empty list when every package is skipped. onError is called only
     * after deleteAll has removed the app's local data.
     */
    interface Callback2 {
        fun onSuccess(downloadBeans: List<DownloadBean>)
        fun onError(msg: String)
    }

    /**
     * 下载离线配置
     */
    fun getPreloadDataConfig(appId: String, url: String, callback: Callback2) {

        // This try covers exceptions thrown while getWithCallBack is called. Failures reported
        // later arrive through onFailure, and both paths end in fallbackWithError.
        try {
            getWithCallBack(url, null, object : HttpCallback {

                override fun onResponse(request: HttpRequest, response: HttpResponse) {
                    if (response.isSuccessful()) {
                        val coreResponse: OfflinePkgCoreResponse<OfflinePkgConfig>? =
                            try {
                                // A parse exception is logged and turned into null, so it takes
                                // the same error path as a null result.
                                fetchObject(
                                    response,
                                    PreloadConfigTypeToken().type
                                )
                            } catch (e: Exception) {
                                val errorMessage = "fetchObject failed! ${e.message}"
                                LogManager.getLogger().e(
                                    TAG,
                                    "getPreloadDataConfig, fetchObject fail, msg:$errorMessage"
                                )
                                null
                            }
                        if (null == coreResponse) {
                            fallbackWithError(
                                appId,
                                callback,
                                "responseApiResponse == null"
                            )
                            return
                        }
                        LogManager.getLogger().d(
                            TAG,
                            "getPreloadDataConfig coreResponse= ${coreResponse.toJsonObject()}"
                        )
                        // 正确JSON 结构解析成功，但是data数据为空
                        if (null == coreResponse.data) {
                            fallbackWithError(
                                appId,
                                callback,
                                "response.data == null"
                            )
                            return
                        }

                        // 离线包列表为空时按错误处理
                        val res = coreResponse.data.pkgs
                        if (null == res || res.isEmpty()) {
                            fallbackWithError(appId, callback, "apps list == null")
                            return
                        }

                        //检查空间
                        checkEnoughSpace(res, appId)
                        val downloadBeans: List<DownloadBean> = getDownloadBeans(appId, res)
                        callback.onSuccess(downloadBeans)
                    } else {
                        // A non-successful status is reported as its status message prefixed with
                        // ": ".
                        val error = ": ${response.statusMessage()}"
                        fallbackWithError(appId, callback, error)
                    }
                }

                override fun onFailure(request: HttpRequest, e: IOException) {
                    fallbackWithError(appId, callback, "http error:${e.message}")
                }
            })
        } catch (e: Exception) {
            fallbackWithError(appId, callback, e.message.toString())
        }
    }

    /**
     * bean.msg doubles as the marker of whether a patch download was set up. The check below reads
     * it to decide whether to fall back to a full download.
     */
    private fun createDownloadBean(
        appId: String,
        pkgId: Int,
        app: OfflinePkgConfig.OfflinePkgData,
        localRecord: OfflinePkgResRecord?
    ): DownloadBean {
        val bean = DownloadBean()
        val remoteVer: Int = app.version
        val baseVersion: Int = app.baseVersion
        val localVer: Int? = localRecord?.pkgVersion
        // isSupportPatchUpdate returns false for every input, so this block is skipped and control
        // always reaches the full-download branch.
        if (isSupportPatchUpdate(appId, pkgId, baseVersion, localVer)) {
            try {
                val packageUrl: URI = java.net.URI(app.url)
                val suffix =
                    String.format("/preload/%s/%s_%s.patch", pkgId, localVer, remoteVer)
                val patchUrl = packageUrl.resolve(suffix).toString()
                LogManager.getLogger().d(
                    TAG,
                    "createDownloadBean, patch pkg url:$patchUrl"
                )
                bean.mParam = DownloadParam.create(app, localVer, patchUrl)
                bean.msg = "download patch res"
            } catch (throwable: Throwable) {
                LogManager.getLogger().e(
                    TAG,
                    "createDownloadBean, get patch url error, do full download!",
                    throwable
                )
            }
        }
        // This is an exact string match with the literal set above, so both literals must change
        // together.
        if (bean.msg != "download patch res") {
            LogManager.getLogger().d(
                TAG,
                "createDownloadBean, gonna do full download!  now clear all cache first."
            )
            try {
                // A full download first drops the package's stored record. A failure here is only
                // logged, and the download is still planned.
                cacheDao?.clearOfflinePkg(appId, pkgId)
            } catch (e: Exception) {
                LogManager.getLogger().e(
                    TAG,
                    "createDownloadBean, clearOfflinePkg failed, e:" + e.message
                )
            }
            // localVer is passed on even for a full download, and it may be null.
            bean.mParam = DownloadParam.create(app, localVer)
            bean.msg = "download full res"
        }
        return bean
    }

    private fun getDownloadBeans(
        appId: String,
        remoteApps: List<OfflinePkgConfig.OfflinePkgData>
    ): List<DownloadBean> {
        val downloadBeans: MutableList<DownloadBean> = ArrayList()
        for (app in remoteApps) {
            val pkgId = app.pkgId.toInt()
            // 下载配置保存离线包状态
            val appStatus = app.status.toInt()
            // Only status 0 counts as a valid package. Any other value clears that package's
            // record and leaves it out of the result.
            if (appStatus != 0) {
                LogManager.getLogger().i(
                    TAG,
                    "getDownloadBeans, invalid res, clearCache!  appId: $appId, pkgId:$pkgId, status:$appStatus"
                )
                try {
                    cacheDao?.clearOfflinePkg(appId, pkgId)
                } catch (e: Exception) {
                    LogManager.getLogger().e(
                        TAG,
                        "getDownloadBeans, clearOfflinePkg failed, e:" + e.message
                    )
                }
                continue
            }

            val localRecord = cacheDao?.queryOfflinePkgResRecord(appId, pkgId)
            // 检查服务器下载包版本和本地缓存版本是否一致
            val isSameVersion =
                checkSameVersion(pkgId, app.version, localRecord)
            // A package whose version and files already match locally is left out, so the list
            // holds only packages that need work.
            if (isSameVersion) {
                LogManager.getLogger().i(
                    TAG,
                    "getDownloadBeans, local version is same as remote version，do not download!" + "  appId: " + appId + ", pkgId:" + pkgId
                )
                continue
            }

            // 创建下载Bean，保存全量更新、增量更新所需下载配置信息
            var bean =
                createDownloadBean(appId, pkgId, app, localRecord)
            LogManager.getLogger().d(
                TAG, "getDownloadBeans, add bean!" + " msg:" + bean.msg + ", appId: " +
                        appId + ", pkgId:" + pkgId + ", version:" + app.version
            )
            downloadBeans.add(bean)
        }
        return downloadBeans
    }

    /**
     * The sum covers every listed package, including ones that will later be skipped. For sizes
     * 100 and 250, the check asks for 350. The result is not returned, so the flow goes on either
     * way.
     */
    private fun checkEnoughSpace(pkgs: List<OfflinePkgConfig.OfflinePkgData>, appId: String) {
        var total: Long = 0
        // 计算所有需要下载的离线包文件总大小
        for (app in pkgs) {
            total += app.size
        }
        // A total of zero skips the storage query entirely.
        if (total != 0L) {
            //检查空间是否足够
            val enough = StorageUtils.hasEnoughSpace(AppContextHolder.getContext(), total)
            if (!enough) {
                LogManager.getLogger().i(
                    TAG,
                    "have no enough size, need size is  $total"
                )
                // 空间不足，删除本地所有离线资源
                deleteAll(appId)
            }
        }
    }

    /**
     * None of the parameters are read. It logs and returns false.
     */
    private fun isSupportPatchUpdate(
        appId: String,
        pkgId: Int,
        baseline: Int,
        localVer: Int?
    ): Boolean {
        LogManager.getLogger().d(
            TAG, "isSupportPatchUpdate,  not support patch now, ignore!"
        )
        return false
    }

    private fun fallbackWithError(appId: String, callback: Callback2, msg: String) {
        // Local data is deleted before onError, so the caller already sees the cleared state when
        // it handles the error.
        deleteAll(appId)
        callback.onError(msg)
    }

    /**
     * 添加到本地缓存
     */
    fun addLocalCache(appId: String) {
        // Each call starts a new scope that no caller can cancel. When cacheDao is null, a null
        // list is handed to addCache.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val downLoadInfoCacheList: List<OfflinePkgResRecord>? =
                    cacheDao?.queryOfflinePkgResRecordList(appId)
                OfflinePkgCacheManager.getInstance().addCache(appId, downLoadInfoCacheList)
            } catch (e: Exception) {
                LogManager.getLogger().e(
                    TAG,
                    "addLocalCache, queryOfflinePkgResRecordList failed, e:" + e.message
                )
            }
        }
    }

    /**
     * 删除所有离线缓存数据和文件
     */
    fun deleteAll(appId: String): Boolean {
        // 先删除内存缓存
        OfflinePkgCacheManager.getInstance().clearAllByAppId(appId)
        // 删除appId数据表
        try {
            cacheDao?.deleteByAppId(appId)
        } catch (e: Exception) {
            LogManager.getLogger().e(
                TAG, "deleteAll, deleteByAppId failed, e:" + e.message
            )
        }
        // 删除离线包目录
        val dir: String = StorageUtils.getOfflinePkgDir()
        // This deletes the whole directory returned by getOfflinePkgDir, not a folder chosen by
        // appId. The return value reflects only this file deletion, not the database step.
        val isDelete = FileUtils2.deleteDir(dir)
        LogManager.getLogger().i(
            TAG, "deleteAll " + "isDelete：" + isDelete + ", appId: " + appId + ", path: " + dir
        )
        return isDelete
    }

    companion object {
        const val TAG = "OfflinePkgRepository"

        /**
         * 判断本地缓存是否与远端版本一致且文件存在
         */
        private fun checkSameVersion(
            pkgId: Int,
            version: Int,
            localCache: OfflinePkgResRecord?
        ): Boolean {
            // With no local record there is nothing to compare, so the package is downloaded.
            if (null == localCache) {
                return false
            }
            val localVersion: Int = localCache.pkgVersion
            // Both pkgId and version must match the record.
            if (pkgId == localCache.pkgId && version == localVersion) {
                val dir: String = StorageUtils.getOfflinePkgDir()
                // The path is the directory string with pkgId appended directly, for example dir +
                // "3". A matching record whose files are gone still triggers a new download.
                val isExist: Boolean = StorageUtils.isFileExists(dir + pkgId)
                if (!isExist) {
                    LogManager.getLogger().w(TAG, "same version, but file not exists")
                    return false
                }
                return true
            } else {
                LogManager.getLogger().w(
                    TAG,
                    "isSaveSameVersion, not same! appId:" + pkgId + ", version:" + version +
                            ", local version:" + localVersion
                )
                return false
            }
        }
    }
}
