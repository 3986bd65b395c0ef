/*
 * init must run before fetch, because a fetch made while no folder is set fails at once. fetch
 * turns the URL into a file name and answers at once when that file already exists. Otherwise it
 * downloads with OkHttp into a .part file and renames it into place, then posts the outcome
 * through one shared main-thread Handler. Early answers (bad URL, no folder, cache hit) are given
 * synchronously on the caller's thread.
 */
package cache

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.example.sfxplayer.download.DownloadUtilOkHttpClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/** Told on the main thread where a fetched resource lies, or that it could not be had. */
interface DownloadCallback {
    fun onSuccess(localPath: String)

    fun onFailed(url: String?)
}

/**
 * The SFX player's media cache: a remote file is downloaded once into the app's cache folder and
 * read from there afterwards.
 */
object ResourceCache {

    private var cacheDir: File? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun init(context: Context) {
        // Only the first call sets the folder; later calls, even with another context, keep it.
        if (cacheDir == null) {
            cacheDir = File(context.applicationContext.cacheDir, "sfx_cache")
        }
    }

    fun fetch(url: String?, callback: DownloadCallback) {
        val dir = cacheDir
        if (url.isNullOrEmpty() || dir == null) {
            callback.onFailed(url)
            return
        }
        // The name is the URL's hash in hex, an underscore and its length; for example, hash 255
        // and length 20 give ff_20, and a negative hash prints as eight hex digits.
        val file = File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length)
        if (file.exists()) {
            callback.onSuccess(file.absolutePath)
            return
        }
        // A URL OkHttp cannot parse, such as one without an http or https scheme, is answered here
        // as a failure instead of throwing.
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            callback.onFailed(url)
            return
        }
        DownloadUtilOkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback.onFailed(url) }
            }

            override fun onResponse(call: Call, response: Response) {
                val saved = response.use {
                    // A non-2xx response saves nothing. The body is copied into the .part file and
                    // only renamed to the cache name once fully written, so the exists() check
                    // above only finds complete files.
                    it.isSuccessful && try {
                        dir.mkdirs()
                        val part = File(dir, file.name + ".part")
                        part.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
                        part.renameTo(file)
                    } catch (e: IOException) {
                        false
                    }
                }
                // OkHttp calls back on its own threads, so both outcomes are posted to the main
                // thread.
                mainHandler.post { if (saved) callback.onSuccess(file.absolutePath) else callback.onFailed(url) }
            }
        })
    }
}
