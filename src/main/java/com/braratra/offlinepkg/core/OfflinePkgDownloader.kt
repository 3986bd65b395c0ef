/*
 * Downloads one offline package for an appId and installs it. startDownload picks the patch or
 * full url, prepares a fresh .cache file in the package's resource dir, and hands both to
 * ServiceLoader.downloader() with this object as listener. Listener callbacks continue on an IO
 * coroutine. A full download is moved into place and installed, and the outcome goes to the
 * callback. A failure calls onFail, deletes the package's database rows and, for a patch, restarts
 * as a full download.
 */
package com.braratra.offlinepkg.core

import android.text.TextUtils
import callback.OfflinePkgDownloadCallback
import com.braratra.offlinepkg.db.OfflinePkgDatabase
import com.braratra.offlinepkg.entity.DownloadParam
import com.braratra.offlinepkg.entity.TraceBean
import com.braratra.offlinepkg.utils.FileUtils2
import com.braratra.offlinepkg.utils.StorageUtils
import download.OfflinePkgDownloadListener
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import services.ServiceLoader

class OfflinePkgDownloader(private val mAppId: String,
    private val mDownloadParam: DownloadParam,
    private val mOfflinePkgDownloadCallback: OfflinePkgDownloadCallback
) : OfflinePkgDownloadListener {

    private val tag = "OfflinePkgDownloader"

    private val pkgId = mDownloadParam.pkgId

    private fun downloadFullPkg() {
        ServiceLoader.logger().w(tag, "downloadFullRes, download patch failed and try to download full pkg!")
        // Clearing isPatch makes startDownload use the full url and stops onDownloadFail from
        // retrying again, so a failed full download ends the chain.
        mDownloadParam.isPatch = false
        mDownloadParam.patchUrl = null
        mDownloadParam.oldVersion = null
        startDownload()
    }

    private fun resolveSavePath(url: String?): String? {
        val rootPath = StorageUtils.resDir(mAppId, pkgId)
        if (!rootPath.exists()) {
            if (!rootPath.mkdirs()) {
                ServiceLoader.logger().e(tag, "getSavePath, create rootPath failed, rootPath:  $rootPath")
                return null
            }
        }
        val fileName = url?.substring(url.lastIndexOf('/') + 1)
        val cacheFileName = String.format("%s.cache", fileName)
        val cacheFile = File(rootPath, cacheFileName)
        FileUtils2.deleteFile(cacheFile)
        ServiceLoader.logger().d(tag, "getSavePath,  cache file path:${cacheFile.absolutePath}")
        return cacheFile.absolutePath
    }

    private fun installFullPkg(file: File) {
        val resFile = StorageUtils.resFile(mAppId, pkgId, mDownloadParam.version)
        FileUtils2.deleteFile(resFile)
        // 3100 is the code OfflinePkgInstaller returns on success. Any other code, including 2001
        // for a failed move, deletes both files before onFail.
        val result = if (FileUtils2.moveFile(file, resFile)) {
            OfflinePkgInstaller.install(mAppId, pkgId, mDownloadParam.md5, resFile.absolutePath)
        } else {
            TraceBean.create(
                2001,
                "res file move failed! src: $file, dest: $resFile")
        }

        if (result.code == 3100) {
            mOfflinePkgDownloadCallback.onSuccess(resFile)
        } else {
            FileUtils2.deleteFile(resFile)
            FileUtils2.deleteFile(file)
            mOfflinePkgDownloadCallback.onFail(result.code, result.msg, null)
        }
    }

    private fun onPatchDownloaded(file: File) {
        // 目前不支持差分更新
        ServiceLoader.logger().i(tag, "onPatchDownloadFinished. but not support patch now!")
    }

    fun startDownload() {
        val logger = ServiceLoader.logger()
        logger.d(tag, "start download! params: $mDownloadParam")
        val downloadUrl = if (mDownloadParam.isPatch) mDownloadParam.patchUrl else mDownloadParam.url
        // This runs before the url check, so the resource dir is created even when the url turns
        // out empty.
        val pathResult = resolveSavePath(downloadUrl)

        if (TextUtils.isEmpty(downloadUrl)) {
            onDownloadFail(1002, "url is null", null)
            return
        }
        if (TextUtils.isEmpty(pathResult)) {
            onDownloadFail(1003, "path is null", null)
            return
        }

        ServiceLoader.downloader().download(downloadUrl!!, pathResult!!, this)
    }

    override fun onDownloadFail(errorCode: Int, errorMsg: String, e: Exception?) {
        CoroutineScope(Dispatchers.IO).launch {
            ServiceLoader.logger().e(
                tag,
                "onDownloadFail isPatch:" + mDownloadParam.isPatch +
                    ", errorCode:" + errorCode + ", errorMsg:" + errorMsg + ", e:" + e?.message
            )
            mOfflinePkgDownloadCallback.onFail(errorCode, errorMsg, e)
            try {
                // Failure also removes the stored records for this appId and pkgId; an exception
                // here is only logged.
                OfflinePkgDatabase.getInstance()?.offlinePkgDao?.deleteOfflinePkg(mAppId, pkgId)
            } catch (e: Exception) {
                ServiceLoader.logger().e(tag, "onDownloadFail, clearOfflinePkg failed, e:${e.message}")
            }
            // onFail has already run, so a failed patch reaches the callback as a failure before
            // the full retry starts.
            if (mDownloadParam.isPatch) {
                // 分包下载失败时 执行全量包下载
                downloadFullPkg()
            }
        }
    }

    override fun onDownloadSuccess(downloadFile: File) {
        CoroutineScope(Dispatchers.IO).launch {
            ServiceLoader.logger().d(
                tag,
                "onDownloadSuccess downloadFile: $downloadFile, isPatch:${mDownloadParam.isPatch}"
            )
            // A patch file goes to onPatchDownloaded, which only logs, so neither onSuccess nor
            // onFail is called for it.
            if (mDownloadParam.isPatch) {
                onPatchDownloaded(downloadFile)
            } else {
                installFullPkg(downloadFile)
            }
        }
    }
}
