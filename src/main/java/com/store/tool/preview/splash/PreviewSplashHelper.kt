/*
 * Fetches splash-ad data for a preview id and tells a SplashListener to show an image, show a
 * video or hide. showSplash sets a shared companion flag and requests the content through
 * PreViewOperateManager. The JSON is parsed with Gson on the io scheduler and stored in
 * splashAdData before the callback runs. The callback picks the first playable entry, then posts
 * to the main thread, where resolvePlayInfo chooses between the video cache path and the image
 * path. recordSplashShown separately keeps a per-preview show count and last-shown time in
 * SPUtils.
 */
package com.store.tool.preview.splash

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.platform.tools.thread.MainLooper
import com.heytap.store.splash.AdVideoCacheHelper
import com.heytap.store.splash.data.SplashAdData
import com.heytap.store.splash.data.SplashAdData.data.DetailsBean
import com.store.tool.preview.PreViewOperateManager
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Singleton: the private constructor means instances come only from getInstance.
 */
class PreviewSplashHelper private constructor() {
    companion object {
        /**
         * SYNCHRONIZED makes concurrent first calls build exactly one instance.
         */
        private val instanceLazy: Lazy<PreviewSplashHelper> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PreviewSplashHelper() }

        // Set once a splash request has started; later showSplash calls just hide the splash
        private var requesting: Boolean = false

        fun getInstance(): PreviewSplashHelper = instanceLazy.value

        /**
         * Nothing else in this class clears the flag, so showSplash issues another request only
         * after setRequesting(false).
         */
        fun setRequesting(requesting: Boolean) {
            this.requesting = requesting
        }
    }

    private var visible: Boolean = false
    private var splashAdData: SplashAdData? = null
    private var splashView: View? = null
    private val tag: String = "SplashHelper"
    /**
     * Copy-on-write lets callers iterate while others add or remove listeners.
     */
    private val listeners = CopyOnWriteArraySet<WeakReference<SplashAdListener>>()

    init {
        initialize()
    }

    private fun initialize() {
    }

    /**
     * Hands out the live set itself, so callers add and remove listeners directly; entries are
     * weak and may already be cleared.
     */
    fun getListeners() = listeners

    fun setSplashView(view: View?) {
        this.splashView = view
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    /**
     * Only logs once the bitmap is ready; the bitmap is neither kept nor shown, and a null url
     * becomes an empty Uri.
     */
    private fun loadSplashImage(url: String?, details: DetailsBean?) {
        Glide.with(ContextGetterUtils.getApp()).asBitmap().load(Uri.parse(url ?: "")).into(object :
            CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                Log.i(tag, "image download finish:" + url)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /**
     * Returns (url, type), where type 1 means video and 0 means image. A detail with video "v.mp4"
     * gives ("v.mp4", 1), or ("", 1) in a pad window. A detail with an empty video gives (pic, 0),
     * and null gives ("", 0).
     */
    private fun resolvePlayInfo(details: DetailsBean?): Pair<String?, Int> {
        val padWindow = DisplayUtil.isPadWindow()
        return when {
            details != null -> when {
                !TextUtils.isEmpty(details.video) -> if (padWindow) {
                    Pair("", 1)
                } else {
                    Pair(details.video, 1)
                }
                else -> Pair(details.pic, 0)
            }
            else -> Pair("", 0)
        }
    }

    /**
     * Scans only the details of the first data item and returns the first one whose resolved url
     * is non-empty. A missing or empty list, or an entry whose url is blanked by a pad window,
     * yields null.
     */
    private fun findPlayableDetail(): DetailsBean? {
        val ad = splashAdData ?: return null
        val dataList = ad.data
        if (dataList != null && dataList.isNotEmpty() && dataList[0]?.details?.isNotEmpty() == true) {
            dataList[0]?.details?.forEach { details ->
                LogUtils.d(tag, "playNum=${details.playNum}")
                val playInfo = resolvePlayInfo(details)
                LogUtils.d(tag, "url=${playInfo.first}")
                if (!TextUtils.isEmpty(playInfo.first)) {
                    return details
                }
            }
        }
        return null
    }

    private fun requestSplashInfo(previewId: Long, callback: ((Boolean) -> Unit)?) {
        // subscribeOn(io) runs the request and both maps off the main thread, so the callback,
        // including showSplash's lambda, runs there too.
        PreViewOperateManager.requestPreViewCode("200003", previewId.toString())
            .map { parseSplashInfo(it) }
            .subscribeOn(Schedulers.io())
            .map { onSplashInfoLoaded(callback, it) }
            .subscribe(object : HttpResultSubscriber<Boolean>() {
                override fun onSuccess(t: Boolean?) {
                }

                // Clearing the data makes a later findPlayableDetail return null.
                override fun onFailure(e: Throwable?) {
                    LogUtils.d(tag, "get screen ad onFailure:$e")
                    super.onFailure(e)
                    splashAdData = null
                    callback?.invoke(false)
                }

            })
    }

    /**
     * Malformed JSON becomes an empty SplashAdData instead of an error, so the chain continues and
     * the caller ends up hiding the splash.
     */
    private fun parseSplashInfo(it: String): SplashAdData {
        return try {
            Gson().fromJson(it, SplashAdData::class.java)
        } catch (e: Exception) {
            SplashAdData()
        }
    }

    /**
     * The data must be stored before the callback, because the callback reads it through
     * findPlayableDetail.
     */
    private fun onSplashInfoLoaded(callback: ((Boolean) -> Unit)?, it: SplashAdData): Boolean {
        LogUtils.d(tag, "get screen ad:$it")
        splashAdData = it
        callback?.invoke(true)
        return true
    }

    /**
     * A non-empty url is shown right away; otherwise the listener hides the splash and the image
     * load is still started.
     */
    private fun dispatchSplashImage(details: DetailsBean?, url: String?, listener: SplashListener?) {
        if (url != null && url.isNotEmpty()) {
            listener?.onSplashImageShow(details, url)
        } else {
            listener?.onSplashHide()
            loadSplashImage(url, details)
        }
    }

    private fun prepareVideoSplash(details: DetailsBean?, url: String?, listener: SplashListener?) {
        // An empty cached result hides the splash.
        AdVideoCacheHelper.getInstance().getVideoCacheWithListener(url) {
            LogUtils.d(tag, "preparePlayer:$it")
            if (it.isNotEmpty()) {
                listener?.onSplashVideoShow(details, it)
            } else {
                listener?.onSplashHide()
            }
            null
        }
    }

    /**
     * A second call while the flag is set only hides the splash. Otherwise the listener gets
     * exactly one of onSplashVideoShow, onSplashImageShow or onSplashHide once the content is
     * resolved, or onSplashHide on failure.
     */
    fun showSplash(listener: SplashListener?, previewId: Long) {
        if (requesting) {
            listener?.onSplashHide()
            return
        }
        LogUtils.d("splash", "requestSplashInfo")
        requesting = true
        requestSplashInfo(previewId) { res ->
            if (!res) {
                listener?.onSplashHide()
            }
            LogUtils.d("splash", "getSplashContentInfo")
            val contentResponse: DetailsBean? = findPlayableDetail()
            Log.i("splash", "contentResponse is:" + contentResponse)
            // Listener calls are moved to the main thread because this callback runs on the io
            // scheduler.
            MainLooper.getMainHandler().post {
                if (contentResponse != null) {
                    val playInfo = resolvePlayInfo(contentResponse)
                    // The type is resolved again here on the chosen detail; 1 takes the video
                    // cache path and 0 takes the image path.
                    if (playInfo.second == 1) {
                        LogUtils.d("splash", "showVideoSplash")
                        prepareVideoSplash(contentResponse, playInfo.first, listener)
                    } else if (playInfo.second == 0) {
                        LogUtils.d("splash", "showImageSplash")
                        dispatchSplashImage(contentResponse, playInfo.first, listener)
                    }
                } else {
                    listener?.onSplashHide()
                }
            }
        }
    }

    /**
     * A null id records nothing. For id 42, key "42____splash_preview_showCount" goes from 0 to 1
     * on the first call, and the current time is stored under the matching "_time" key.
     */
    fun recordSplashShown(previewId: Long?) {
        if (previewId == null) {
            return
        }
        val key = previewId.toString() + "____splash_preview_showCount"
        val count: Long = (SPUtils.getLong(key, 0L)) + 1L
        SPUtils.putLongOnBackground(key, count)
        SPUtils.putLongOnBackground(
            previewId.toString() + "____splash_preview_time",
            System.currentTimeMillis()
        )
    }

    interface SplashListener {
        fun onSplashHide()

        fun onSplashImageShow(detail: DetailsBean?, url: String?)

        fun onSplashVideoShow(detail: DetailsBean?, url: String?)
    }

    interface SplashAdListener {
        fun onFinish(finishByClick: Boolean)

        fun onSkip()

        fun onClickAd()
    }
}
