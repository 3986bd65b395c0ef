/*
 * Starts file downloads through OkDownload and reports their start, success and failure through
 * ReportDownLoadHelper. Before Android R, the public downloadFile entry points first ask for
 * storage permission through the current activity. From R on, they enqueue the task directly on a
 * doAsync block. The default listener reacts to a completed download by handing the file to
 * onTaskEnd, which copies it from the app cache into the public Download folder. The overloads
 * that take a listener build tasks that write straight to a given folder and leave all outcome
 * handling to the caller.
 */
package com.heytap.store.base.core.util

import android.annotation.TargetApi
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.CookieManager
import android.widget.Toast

import com.heytap.store.base.core.activitylifecycle.ActivityHelper
import com.heytap.store.base.core.datareport.helper.ReportDownLoadHelper
import com.heytap.store.platform.permission.requestStoragePermissions
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.GotoSettingsUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.ResourcesUtils
import com.heytap.store.platform.tools.ToastUtils
import com.heytap.store.platform.tools.UriUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.oplus.member.R

import com.liulishuo.okdownload.core.listener.DownloadListener2

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File

object DownloadUtils {

    /**
     *  下载文件
     */
    fun downloadFile(url: String) {
        // Any URL whose host contains this text is dropped silently, with no report and no toast.
        if (Uri.parse(url).host?.contains("oxygenos") == true) {
            return
        }
        // The start is reported before the permission check, so a denial below R still follows a
        // start report with a failure report.
        ReportDownLoadHelper.reportDownLoadStart(url)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            doAsync {
                // 下载
                getDownloadTask(url).enqueue(downloadListener)
            }
        } else {
            val context = ActivityHelper.currentActivity()
            // If there is no current activity, nothing is enqueued and no failure is reported,
            // even though a start was already reported.
            context?.apply {
                requestStoragePermissions {
                    if (it) {
                        doAsync {
                            // 下载
                            getDownloadTask(url).enqueue(downloadListener)
                        }
                    } else {
                        // On denial the user is sent to the app's settings screen, and the failure
                        // is reported with the same localized text shown in the toast.
                        ToastUtils.show(R.string.str_need_storeage_permission)
                        GotoSettingsUtil.goIntentSetting(context)
                        ReportDownLoadHelper.reportDownLoadFailed(
                            url,
                            ResourcesUtils.getString(R.string.str_need_storeage_permission)
                        )
                    }
                }
            }
        }
    }

    /**
     * The getter builds a new listener object on each access, so each enqueued task gets its own
     * instance.
     */
    private val downloadListener: DownloadListener2
        get() {
            return object : DownloadListener2() {
                override fun taskStart(task: DownloadTask) {
                }

                /**
                 * The tasks are built with auto callback to the UI thread, so this runs on the UI
                 * thread, and that is why onTaskEnd moves the copy onto doAsync.
                 */
                override fun taskEnd(task: DownloadTask, cause: EndCause, e: Exception?) {
                    if (cause == EndCause.COMPLETED) {
                        ReportDownLoadHelper.reportDownLoadSuccess(task.url)
                        onTaskEnd(task)
                    } else {
                        ToastUtils.show(ResourcesUtils.getString(R.string.download_failed))
                        // The failure reason is the exception message when there is one; otherwise
                        // it is the end cause, for example CANCELED.
                        ReportDownLoadHelper.reportDownLoadFailed(task.url, e?.message ?: cause.toString())
                        e?.let {
                            LogUtils.e("download error: " + it.message)
                        }
                    }
                }
            }
        }

    private const val COOKIE = "cookie"

    private fun onTaskEnd(task: DownloadTask) {
        doAsync {
            // With no foreground activity or no downloaded file, the copy is skipped and the user
            // is not told.
            val currentActivity = ActivityHelper.currentActivity() ?: return@doAsync
            val file =
                task.file ?: return@doAsync
            val fileUri = UriUtils.file2Uri(file)

            // A task with no filename passes an empty name to the copy step.
            moveUriToExternalDownloadDir(currentActivity, uri = fileUri!!, task.filename ?: "") {
                runOnUiThread {
                    ToastUtils.show(
                        ResourcesUtils.getString(R.string.download_success) + " " + it.absolutePath,
                        Toast.LENGTH_LONG
                    )
                }
            }
        }
    }

    /**
     * Every task built without an explicit path downloads into the app's internal cache directory.
     */
    val downloadCachePath: String
        get() = ContextGetterUtils.getApp().cacheDir.absolutePath

    /**
     * For a call with two String arguments, Kotlin picks this overload over the one with defaults,
     * so such tasks are sent without the cookie header.
     */
    fun getDownloadTask(url: String, fileName: String): DownloadTask {
        return DownloadTask.Builder(url, downloadCachePath, fileName)
            .setAutoCallbackToUIThread(true)
            .build()
    }

    // 将下载完成的文件复制到公共 Download 目录
    @TargetApi(Build.VERSION_CODES.Q)
    fun moveUriToExternalDownloadDir(
        context: Context,
        uri: Uri,
        fileName: String,
        callback: (file: File) -> Unit
    ) {
        val resolver = context.contentResolver
        try {
            // Opening the source through the resolver lets one path handle any content or file
            // Uri.
            val bi = BufferedInputStream(resolver.openInputStream(uri))
            try {
                // Below Q the file is written directly into the public Download directory; this
                // relies on the storage permission requested earlier.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val target = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
                    // The use block closes the output stream, and the outer finally closes the
                    // input.
                    target.outputStream().use { bi.copyTo(it) }
                    callback(target)
                    return
                }

                val contentValue = ContentValues()
                contentValue.put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                // From Q on, the file is added as a MediaStore Downloads row, and RELATIVE_PATH
                // places it under the Download folder.
                contentValue.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)

                val insertUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValue)
                // If the insert or the stream open returns null, the method returns without
                // calling the callback and without any toast.
                if (insertUri != null) {
                    val os = resolver.openOutputStream(insertUri)
                    if (os != null) {
                        val bo = BufferedOutputStream(os)
                        try {
                            // The data is copied in 1024-byte chunks and flushed after each chunk;
                            // read returns -1 at end of stream, which ends the loop.
                            val buffer = ByteArray(1024)
                            var bytes = bi.read(buffer)
                            while (bytes >= 0) {
                                bo.write(buffer, 0, bytes)
                                bo.flush()
                                bytes = bi.read(buffer)
                            }
                            // The callback runs only when the inserted Uri can be turned back into
                            // a File, so the success toast can be missing even though the copy
                            // finished.
                            val file = UriUtils.uri2File(insertUri)
                            file?.let {
                                callback(it)
                            }
                        } finally {
                            bo.close()
                        }
                    }
                }
            } finally {
                bi.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            runOnUiThread {
                ToastUtils.show(ResourcesUtils.getString(R.string.download_failed))
            }
        }
    }


    /**
     * @param url  下载连接
     * @param path 下载到文件夹的路径 eg：/storage/emulated/0/Android/data/包名/cache
     * @param fileName      下载的文件名
     */
    fun getDownloadTask(
        url: String,
        path: String = downloadCachePath,
        fileName: String? = null
    ): DownloadTask {
        val task = DownloadTask.Builder(url, path, fileName)
            .setAutoCallbackToUIThread(true)
        // The header carries whatever the WebView cookie store holds for this URL, so downloads
        // use the same session as pages in the web view.
        task.addHeader(COOKIE, CookieManager.getInstance().getCookie(url))
        return task.build()
    }

    fun getDownloadTaskForDirectoryDownloads(
        url: String,
        fileName: String
    ): DownloadTask {
        // The task writes straight into the public Download directory instead of the cache, and no
        // cookie header is added.
        val task = DownloadTask.Builder(
            url,
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath, fileName
        )
            .setAutoCallbackToUIThread(true)
        return task.build()
    }

    fun getDownloadTaskForDirectoryDownloads(
        url: String,
        fileName: String, cachePath: String
    ): DownloadTask {
        // The same as the previous overload, but it writes to a folder the caller chooses.
        val task = DownloadTask.Builder(url, cachePath, fileName)
            .setAutoCallbackToUIThread(true)
        return task.build()
    }

    /**
     *  下载文件
     */
    fun downloadFile(url: String, fileName: String, listener: DownloadListener2) {
        if (Uri.parse(url).host?.contains("oxygenos") == true) {
            return
        }
        // This overload reports nothing itself; the caller's listener is the only one told about
        // the outcome.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            doAsync {
                // 下载
                getDownloadTaskForDirectoryDownloads(url, fileName).enqueue(listener)
            }
        } else {
            val context = ActivityHelper.currentActivity()
            context?.apply {
                requestStoragePermissions {
                    if (it) {
                        doAsync {
                            // 下载
                            getDownloadTaskForDirectoryDownloads(url, fileName).enqueue(listener)
                        }
                    } else {
                        // On denial a task is built only to be handed to the listener with an
                        // ERROR cause; it is never enqueued.
                        listener.taskEnd(getDownloadTaskForDirectoryDownloads(url, fileName),
                            EndCause.ERROR, Exception("denial storage permissions"))
                    }
                }
            }
        }
    }

    /**
     * The same flow as the overload above, but the file is written to the caller's cachePath
     * instead of the public Download directory.
     */
    fun downloadFile(url: String, fileName: String, cachePath: String, listener: DownloadListener2) {
        if (Uri.parse(url).host?.contains("oxygenos") == true) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            doAsync {
                // 下载
                getDownloadTaskForDirectoryDownloads(url, fileName, cachePath).enqueue(listener)
            }
        } else {
            val context = ActivityHelper.currentActivity()
            context?.apply {
                requestStoragePermissions {
                    if (it) {
                        doAsync {
                            // 下载
                            getDownloadTaskForDirectoryDownloads(url, fileName, cachePath).enqueue(listener)
                        }
                    } else {
                        // The task is built only so the listener can receive an ERROR end for the
                        // denied permission.
                        listener.taskEnd(getDownloadTaskForDirectoryDownloads(url, fileName, cachePath),
                            EndCause.ERROR, Exception("denial storage permissions"))
                    }
                }
            }
        }
    }
}
