package com.heytap.store.base.core.util.download

import android.os.Handler
import android.os.Looper
import com.heytap.network.RetrofitManager
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.io.File
import java.io.FileOutputStream

/**
 * Downloads [fileUrl] into [fileSavePath] and tells [listener] (on the main thread) of its start,
 * progress, success or failure. With [isNeedBreakPointDownLoad], a partly downloaded file is
 * completed by asking the server for the rest (a Range request) and appending it; a whole file
 * sent back instead is written over it.
 */
open class DownLoadTask(
    val fileUrl: String?,
    val isNeedBreakPointDownLoad: Boolean,
    listener: DownLoadListener<*>?
) : Runnable {

    interface DownLoadListener<T> {
        fun onDownLoadStart()
        fun onSuccess(filePath: T?, statusCode: Int)
        fun updateProgress(filePath: T?, current: Long, total: Long)
        fun onFailure(filePath: T?, throwable: Throwable?)
    }

    @Suppress("UNCHECKED_CAST")
    private val listener = listener as DownLoadListener<Any?>?
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The whole path of the file, directory and name. */
    var fileSavePath: String = ""
    var fileName: String = ""

    @Volatile
    var mIsCancel: Boolean = false

    fun cancel() {
        mIsCancel = true
    }

    override fun run() {
        val url = fileUrl
        if (url.isNullOrEmpty()) {
            callDownLoadFail(fileSavePath, IllegalArgumentException("no file url"))
            return
        }
        mainHandler.post { listener?.onDownLoadStart() }
        val service = RetrofitManager.getApiService(CommonServerApiService::class.java, CommonServerApiService.HOST_URL)
        try {
            val file = File(fileSavePath)
            val done = if (isNeedBreakPointDownLoad && file.length() > 0) {
                val start = file.length()
                val response = service.downloadPartial(url, "bytes=$start-").blockingFirst()
                val body = response.body() ?: throw HttpException(response)
                // Only a 206 holds the rest; a server that ignores the range sends the whole file.
                val from = if (response.code() == 206) start else 0L
                writeFile(body, from, from + body.contentLength(), append = from > 0)
            } else {
                val response = service.downloadFileWithDynamicUrlSync(url).execute()
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    callDownLoadFail(fileSavePath, RuntimeException("download failed: HTTP ${response.code()}"))
                    return
                }
                downloadNormalFile(body, body.contentLength())
            }
            if (done && !mIsCancel) callDownLoadSuccess(fileSavePath)
        } catch (e: Exception) {
            callDownLoadFail(fileSavePath, e)
        }
    }

    /** Writes the body to [fileSavePath]; false when it was cancelled or failed (failure told). */
    protected open fun downloadNormalFile(responseBody: ResponseBody?, totalLength: Long): Boolean {
        if (responseBody == null) {
            callDownLoadFail(fileSavePath, NullPointerException("no response body"))
            return false
        }
        return writeFile(responseBody, 0, totalLength, append = false)
    }

    private fun writeFile(body: ResponseBody, start: Long, total: Long, append: Boolean): Boolean {
        val file = File(fileSavePath)
        file.parentFile?.mkdirs()
        var current = start
        body.byteStream().use { input ->
            FileOutputStream(file, append).use { output ->
                val buffer = ByteArray(8 * 1024)
                while (true) {
                    if (mIsCancel) return false
                    val read = input.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                    current += read
                    callDownLoadProgress(fileSavePath, total, current)
                }
            }
        }
        return true
    }

    fun callDownLoadSuccess(filePath: Any?) {
        mainHandler.post { listener?.onSuccess(filePath, 200) }
    }

    fun callDownLoadFail(filePath: Any?, throwable: Throwable?) {
        mainHandler.post { listener?.onFailure(filePath, throwable) }
    }

    fun callDownLoadProgress(filePath: Any?, total: Long, current: Long) {
        mainHandler.post { listener?.updateProgress(filePath, current, total) }
    }
}
