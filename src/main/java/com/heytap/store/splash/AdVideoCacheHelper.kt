package com.heytap.store.splash

import com.heytap.store.platform.tools.ContextGetterUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import java.io.File
import java.security.MessageDigest

/**
 * Keeps the splash adverts' videos in the app's cache folder: a video is played from its local file once it is fully
 * downloaded; asking for one that isn't there starts its download (once per url).
 */
class AdVideoCacheHelper private constructor() {

    /** Those waiting for each url being downloaded. */
    private val loading = HashMap<String, MutableList<(String) -> Unit?>>()

    /** The local path of [url]'s video, or null while it isn't downloaded yet (the download starts then). */
    fun getVideoCache(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        val file = cacheFile(url)
        if (file.exists()) return file.absolutePath
        download(url, null)
        return null
    }

    /** Hands [listener] the local path of [url]'s video, at once or when its download ends ("" when it fails). */
    fun getVideoCacheWithListener(url: String?, listener: (String) -> Unit?) {
        if (url.isNullOrEmpty()) {
            listener("")
            return
        }
        val file = cacheFile(url)
        if (file.exists()) {
            listener(file.absolutePath)
            return
        }
        download(url, listener)
    }

    private fun cacheDir(): File = File(ContextGetterUtils.getApp().cacheDir, "splash_video")

    private fun cacheFile(url: String): File {
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
        return File(cacheDir(), digest.joinToString("") { "%02x".format(it) } + ".mp4")
    }

    /** Downloads into a temporary file that becomes the cache file only when complete. */
    private fun download(url: String, listener: ((String) -> Unit?)?) {
        synchronized(loading) {
            val waiting = loading[url]
            if (waiting != null) {
                listener?.let { waiting.add(it) }
                return
            }
            loading[url] = mutableListOf<(String) -> Unit?>().apply { listener?.let { add(it) } }
        }
        val target = cacheFile(url)
        val temp = File(target.parentFile, target.name + ".tmp")
        target.parentFile?.mkdirs()
        DownloadTask.Builder(url, target.parentFile!!)
            .setFilename(temp.name)
            .setPassIfAlreadyCompleted(false)
            .build()
            .enqueue(object : DownloadListener2() {
                override fun taskStart(task: DownloadTask) {
                }

                override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                    val done = cause == EndCause.COMPLETED && temp.renameTo(target)
                    if (!done) temp.delete()
                    val listeners = synchronized(loading) { loading.remove(url) } ?: return
                    listeners.forEach { it(if (done) target.absolutePath else "") }
                }
            })
    }

    companion object {
        private val helper by lazy { AdVideoCacheHelper() }

        @JvmStatic
        fun getInstance(): AdVideoCacheHelper = helper
    }
}
