package com.heytap.store.base.core.util.download

import android.app.Activity
import android.net.Uri
import com.heytap.store.platform.tools.FileUtils
import java.io.File
import java.util.concurrent.Executors

/**
 * Starts the store's downloads, one at a time on a background thread. Without a folder and name the
 * file goes to the store's download folder under the name the link ends with (a PDF then ends up in
 * the shared Downloads, see StoreDownloadTask).
 */
class DownloadManager private constructor() {

    private val executor = Executors.newSingleThreadExecutor()

    fun download(activity: Activity?, url: String?, listener: DownLoadTask.DownLoadListener<*>?) {
        val name = Uri.parse(url ?: "").lastPathSegment ?: ""
        download(activity, url, listener, FileUtils.DOWNLOAD_STORE_PATH, name)
    }

    fun download(
        activity: Activity?,
        url: String?,
        listener: DownLoadTask.DownLoadListener<*>?,
        dirPath: String,
        fileName: String
    ): DownLoadTask {
        val task = StoreDownloadTask(url, false, listener)
        task.fileName = fileName
        task.fileSavePath = File(dirPath, fileName).path
        executor.execute(task)
        return task
    }

    companion object {
        private val manager by lazy { DownloadManager() }

        @JvmStatic
        fun getInstance(): DownloadManager = manager
    }
}
