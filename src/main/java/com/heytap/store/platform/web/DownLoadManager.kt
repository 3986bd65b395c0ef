/*
 * Saves files for the web layer in two ways: it downloads a URL through DownloadUtils and
 * okdownload callbacks, or it decodes base64 data into the public Downloads directory. Both ways
 * name the file with processFileName, which takes an extension from a URL or MIME header through
 * getType. Results go to an optional DownloadFileListener: downloads report startDownLoad and
 * fetchProgress, then success with the absolute path or fail with an empty JSONObject and a
 * message. The base64 way asks for storage permission below Android 11 and does its decoding and
 * writing inside doAsync.
 */
package com.heytap.store.platform.web

import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import com.heytap.store.base.core.activitylifecycle.ActivityHelper
import com.heytap.store.base.core.util.DownloadUtils
import com.heytap.store.base.core.util.doAsync
import com.heytap.store.platform.listener.DownloadFileListener
import com.heytap.store.platform.permission.requestStoragePermissions
import com.heytap.store.platform.tools.LogUtils
import com.liulishuo.okdownload.core.cause.EndCause
import java.io.File
import java.io.FileOutputStream
import org.json.JSONObject

object DownLoadManager {

    /**
     * 下载文件到指定缓存目录，并回调下载进度与结果
     */
    fun downLoadFile(url: String, fileName: String, cachePath: String, listener: DownloadFileListener?) {
        // The URL doubles as the hint for the extension, so a nameless download of a link
        // containing "pdf" becomes "<millis>.pdf".
        val fileFullName = processFileName(url, fileName)
        // This overload passes cachePath on to DownloadUtils as the target directory. The
        // callbacks below only log or forward to the listener, which may be null.
        DownloadUtils.downloadFile(
            url,
            fileFullName,
            cachePath,
            object : com.liulishuo.okdownload.core.listener.DownloadListener2() {
                override fun taskStart(task: com.liulishuo.okdownload.DownloadTask) {
                    LogUtils.d("下载开始")
                    listener?.startDownLoad()
                }

                override fun connectTrialEnd(
                    task: com.liulishuo.okdownload.DownloadTask,
                    responseCode: Int,
                    responseHeaderFields: MutableMap<String, MutableList<String>>
                ) {
                    LogUtils.d("连接试用结束$responseCode")
                }

                override fun connectEnd(
                    task: com.liulishuo.okdownload.DownloadTask,
                    blockIndex: Int,
                    responseCode: Int,
                    responseHeaderFields: MutableMap<String, MutableList<String>>
                ) {
                    LogUtils.d("连接结束$responseCode")
                }

                override fun fetchProgress(
                    task: com.liulishuo.okdownload.DownloadTask,
                    blockIndex: Int,
                    increaseBytes: Long
                ) {
                    LogUtils.d("increaseBytes=$increaseBytes  ||  blockIndex=$blockIndex")
                    // increaseBytes is the amount added since the last callback for that block,
                    // not a running total, so the listener has to add them up itself.
                    listener?.fetchProgress(blockIndex, increaseBytes)
                }

                override fun taskEnd(
                    task: com.liulishuo.okdownload.DownloadTask,
                    cause: EndCause,
                    e: java.lang.Exception?
                ) {
                    // Any end cause other than COMPLETED counts as a failure, and e may be null
                    // then, which gives an empty message.
                    if (cause == EndCause.COMPLETED) {
                        LogUtils.d("下载完成")
                        // If okdownload reports no file, success still fires, but with an empty
                        // path.
                        listener?.success(task.file?.absolutePath ?: "")
                    } else {
                        LogUtils.d("download error:" + e?.message)
                        listener?.fail(JSONObject(), e?.message ?: "")
                    }
                }
            }
        )
    }


    /**
     * 下载文件，并回调下载进度与结果
     */
    fun downLoadFile(url: String, fileName: String, listener: DownloadFileListener?) {
        val fileFullName = processFileName(url, fileName)
        // Same as the cachePath overload except that DownloadUtils picks the directory. The
        // callbacks are an exact copy, so a change to one should also be made to the other.
        DownloadUtils.downloadFile(
            url,
            fileFullName,
            object : com.liulishuo.okdownload.core.listener.DownloadListener2() {
                override fun taskStart(task: com.liulishuo.okdownload.DownloadTask) {
                    LogUtils.d("下载开始")
                    listener?.startDownLoad()
                }

                override fun connectTrialEnd(
                    task: com.liulishuo.okdownload.DownloadTask,
                    responseCode: Int,
                    responseHeaderFields: MutableMap<String, MutableList<String>>
                ) {
                    LogUtils.d("连接试用结束$responseCode")
                }

                override fun connectEnd(
                    task: com.liulishuo.okdownload.DownloadTask,
                    blockIndex: Int,
                    responseCode: Int,
                    responseHeaderFields: MutableMap<String, MutableList<String>>
                ) {
                    LogUtils.d("连接结束$responseCode")
                }

                override fun fetchProgress(
                    task: com.liulishuo.okdownload.DownloadTask,
                    blockIndex: Int,
                    increaseBytes: Long
                ) {
                    LogUtils.d("increaseBytes=$increaseBytes  ||  blockIndex=$blockIndex")
                    listener?.fetchProgress(blockIndex, increaseBytes)
                }

                override fun taskEnd(
                    task: com.liulishuo.okdownload.DownloadTask,
                    cause: EndCause,
                    e: java.lang.Exception?
                ) {
                    if (cause == EndCause.COMPLETED) {
                        LogUtils.d("下载完成")
                        listener?.success(task.file?.absolutePath ?: "")
                    } else {
                        LogUtils.d("download error:" + e?.message)
                        listener?.fail(JSONObject(), e?.message ?: "")
                    }
                }
            }
        )
    }


    fun saveBase64FromBlobData(base64Data: String, fileName: String, listener: DownloadFileListener?) {
        // From Android R (API 30) on, no runtime storage permission is asked for before writing to
        // the Downloads directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            doAsync {
                convertToFileAndProcess(base64Data, fileName, listener)
            }
        } else {
            // With no current activity, no permission can be requested, and the listener gets
            // neither success nor fail.
            ActivityHelper.currentActivity()?.let {
                it.requestStoragePermissions { isGranted ->
                    if (isGranted) {
                        doAsync {
                            convertToFileAndProcess(base64Data, fileName, listener)
                        }
                    } else {
                        // A refused permission is reported through the same fail callback used for
                        // write errors.
                        listener?.fail(JSONObject(), "denial storage permissions")
                    }
                }
            }
        }
    }

    private fun convertToFileAndProcess(base64Data: String, filename: String, listener: DownloadFileListener?) {
        // For a data URL such as "data:application/pdf;base64,AAA", this takes
        // "data:application/pdf;base64". Without a comma it takes the whole string, so getType
        // then searches the payload itself.
        val mimeType = base64Data.split(",")[0]
        val realFileName = processFileName(mimeType, filename)
        // The file goes into the shared public Downloads folder, not into app storage, and an
        // existing file with the same name is replaced.
        val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val file =
            File(downloadDir.absolutePath, "/$realFileName")
        // Rejects names that lead out of Downloads. For example, "../x.pdf" resolves to the parent
        // folder and fails here before any write.
        if (!isInsideDirectory(downloadDir, file)) {
            listener?.fail(JSONObject(), "invalid file name")
            return
        }
        // The write is queued as one more doAsync task, so success or fail reaches the listener
        // from that background task.
        doAsync {
            saveFileToPath(base64Data, file, listener)
        }
    }

    private fun isInsideDirectory(dir: File, file: File): Boolean {
        return runCatching {
            // Canonical paths resolve ".." and symlinks, so the check compares real locations. An
            // IOException here makes runCatching return false.
            val basePath = dir.canonicalFile.path
            // Adding the separator rejects the directory itself and siblings with the same prefix,
            // such as ".../Download2/a" when the base is ".../Download".
            file.canonicalFile.path.startsWith(basePath + File.separator)
        }.getOrDefault(false)
    }

    /**
     * base64保存文件
     * @param base64Data
     * @param dest
     */
    private fun saveFileToPath(base64Data: String, dest: File, listener: DownloadFileListener?) {
        var fos: FileOutputStream? = null
        try {
            var base64 = base64Data
            // Strips a data-URL header by keeping only the text after the first comma. Any further
            // commas would cut the payload short.
            if (base64Data.contains(",")) {
                base64 = base64Data.split(",")[1]
            }
            // Base64.DEFAULT accepts line breaks. Malformed input throws IllegalArgumentException,
            // which the catch below turns into fail.
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            // append=false truncates any existing file at dest before writing.
            fos = FileOutputStream(dest, false)
            fos.write(bytes)
            fos.flush()
            listener?.success(dest.absolutePath)
        } catch (e: Exception) {
            LogUtils.d(e.message ?: "")
            listener?.fail(JSONObject(), e.message ?: "")
        } finally {
            // Runs on both success and failure, and fos is still null if decoding failed before
            // the stream was opened.
            fos?.close()
        }
    }

    /**
     * 处理文件名到全名
     * @param url 链接或mime类型，用于推断后缀
     * @return fullName
     */
    private fun processFileName(url: String, fileName: String): String {
        var fileFullName = fileName
        val fileSuffix = getType(url)
        // An empty name becomes a millisecond timestamp plus the inferred suffix, for example
        // "1234567.png" from "image/png".
        if (TextUtils.isEmpty(fileName)) {
            fileFullName = System.currentTimeMillis().toString() + fileSuffix
        } else {
            // A name that already has any dot is kept as it is, even when its extension doesn't
            // match the type. For example, "report" becomes "report.pdf" but "report.v2" stays the
            // same.
            if (!fileName.contains(".")) {
                fileFullName = "$fileFullName$fileSuffix"
            }
        }
        return fileFullName
    }


    /**
     * 根据mime类型获取文件后缀
     * @param mime
     * @return 文件后缀
     */
    private fun getType(mime: String): String {
        // Empty input gives no suffix, so processFileName then returns the bare name or just the
        // timestamp.
        if (TextUtils.isEmpty(mime)) {
            return ""
        }
        // Matching is a substring test in this fixed order, and the first hit wins. "gzip" is
        // checked before "zip", so "application/gzip" gives ".gz". "application/msword" gives
        // ".doc" and "image/jpeg" gives ".jpg". A URL with "bin" anywhere in it, such as a "/bin/"
        // path, gives ".bin".
        if (mime.contains("audio/mpeg")) {
            return ".mp3"
        } else if (mime.contains("pdf")) {
            //pdf类型
            return ".pdf"
        } else if (mime.contains("gif")) {
            //gif类型
            return ".gif"
        } else if (mime.contains("png")) {
            //png类型
            return ".png"
        } else if (mime.contains("jpeg")) {
            //jpe/jpeg/jpg类型
            return ".jpg"
        } else if (mime.contains("word")) {
            //doc/docx类型
            return ".doc"
        } else if (mime.contains("excel")) {
            //xls类型
            return ".xls"
        } else if (mime.contains("powerpoint")) {
            //ppt类型
            return ".ppt"
        } else if (mime.contains("gzip")) {
            //tar.gz类型
            return ".gz"
        } else if (mime.contains("zip")) {
            //zip类型
            return ".zip"
        } else if (mime.contains("bin")) {
            //bin类型
            return ".bin"
        } else if (mime.contains("rar")) {
            //rar类型
            return ".rar"
        } else if (mime.contains("x-7z-compressed")) {
            // 7z
            return ".7z"
        } else if (mime.contains("txt")) {
            //txt类型
            return ".txt"
        } else if (mime.contains("dxf")) {
            //dxf类型
            return ".dxf"
        } else if (mime.contains("webp")) {
            //webp类型
            return ".webp"
        } else if (mime.contains("bmp")) {
            //bmp/dib类型
            return ".bmp"
        } else if (mime.contains("mp4")) {
            //mp4类型
            return ".mp4"
        } else if (mime.contains("csv")) {
            //csv类型
            return ".csv"
        } else {
            // Types not listed, such as "image/svg+xml", get no extension.
            return ""
        }
    }
}
