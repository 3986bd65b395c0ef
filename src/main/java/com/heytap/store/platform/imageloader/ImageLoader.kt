/*
 * Keeps the application context for download and hands out ImageRequest builders. The load
 * overloads build a request from a model, and the view overload starts it at once. Only download
 * reads the stored context, so init must run before download, which otherwise fails at once.
 */
package com.heytap.store.platform.imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import java.io.File

/**
 * The store's image loading, on Glide: `ImageLoader.load(model).placeholder(..).into(view)`.
 * A model is whatever Glide takes (URL string, Uri, File, drawable resource id).
 */
object ImageLoader {

    /**
     * This stays null until init. It holds the application context rather than the one passed in,
     * so an activity given to init is not kept alive here.
     */
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    internal fun context(): Context? = appContext

    @JvmStatic
    fun load(model: Any?): ImageRequest = ImageRequest(model)

    /**
     * The context is ignored. The request takes the view's context when it goes into one.
     */
    @JvmStatic
    fun load(context: Context?, model: Any?): ImageRequest = ImageRequest(model)

    @JvmStatic
    fun load(model: Any?, view: ImageView) {
        ImageRequest(model).into(view)
    }

    /** Fetches [url] into Glide's disk cache and hands back the file. */
    @JvmStatic
    fun download(url: String?, listener: DownloadListener) {
        val ctx = appContext
        // With no init, or a null or empty url, failure is reported synchronously on the caller's
        // thread and Glide is never started.
        if (ctx == null || url.isNullOrEmpty()) {
            listener.onFailure(IllegalStateException("no context or empty url"))
            return
        }
        Glide.with(ctx).downloadOnly().load(url)
            .addListener(object : com.bumptech.glide.request.RequestListener<File> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
                    listener.onFailure(e ?: IllegalStateException("download failed"))
                    // Returning true marks the event handled by this listener. There is no view
                    // target, since the request is only submitted.
                    return true
                }

                override fun onResourceReady(resource: File, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    listener.onReady(resource)
                    return true
                }
            })
            .submit()
    }
}
