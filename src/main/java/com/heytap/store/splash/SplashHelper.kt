/*
 * Decides whether to show a splash ad at launch and which one, and prefetches its image or video.
 * showSplash requests the ad list once per process, racing the request against a 2-second timer.
 * Whichever finishes first fills splashInfo and runs the callback. That callback picks the first
 * ad still under its play limit, then tells an ISplashStateListener on the main thread to show a
 * video, show an image or hide. Play counts are kept in SPUtils per ad id; updateSplashData adds
 * to them, getSplashContentInfo reads them, and they are cleared when a later request falls on a
 * new date.
 */
package com.heytap.store.splash

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.platform.tools.TimeUtils
import com.heytap.store.platform.tools.thread.MainLooper
import com.heytap.store.splash.api.SplashApiService
import com.heytap.store.splash.data.SplashAdData
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The constructor is private, so the single instance comes from get(); building it loads the
 * cached ad list from SPUtils.
 */
class SplashHelper private constructor() {

    var isShowSplashView = false
    private val TAG = "SplashHelper"

    var splashInfo: SplashAdData? = null
        private set

    /**
     * Listeners are held through WeakReference, so being in this set does not keep a listener
     * alive.
     */
    var splashStatusListener : CopyOnWriteArraySet<WeakReference<ISplashListener>> = CopyOnWriteArraySet()

    var bannerView : View ?= null

    init {
        //初始化广告数据
        initData()
    }

    companion object {

        /**
         * SpUtils 数据保存 key
         */
        const val SPLASH_MEDIA = "splash_media"
        const val SPLASH_TIME = "splash_time"
        /**
         * Suffix appended to an ad id to form the SPUtils key for that ad's play count, for
         * example id 42 gives "42____splash_showCount".
         */
        const val COUNT_TAG = "____splash_showCount"
        /**
         * Suffix appended to an ad id to form the key of the last time that ad was shown, written
         * by updateSplashData.
         */
        const val TIME_TAG = "____splash_time"

        const val COUNT_DOWN_FUTURE = 3000L
        const val COUNT_DOWN_INTERVAL = 1000L

        const val SPLASH_VIDEO_NAME = "splashVideo"

        /**
         * TYPE_VIDEO and TYPE_IMAGE are the second element of the Pair returned by getMediaUrl.
         */
        const val TYPE_VIDEO = 1
        const val TYPE_IMAGE = 0

        /**
         * The lazy block is synchronized, so concurrent first calls to get() still create a single
         * SplashHelper.
         */
        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SplashHelper() }

        /**
         * This lives in the companion, not the instance, and is set before the request starts;
         * while it stays true, every later showSplash call only hides.
         */
        var hasShowSplashView = false
        fun get() = INSTANCE

    }

    /**
     * 缓存闪屏列表信息
     */
    private fun cacheSplashInfo() {
        SPUtils.putStringOnBackground(SPLASH_MEDIA, GsonUtils.toJsonString(splashInfo))
    }


    /**
     * 下载所有闪屏资源：图片和视频
     */
    private fun downloadAllSplashResource() {

        // Prefetches the media of every entry in the first data group, not only the one selected
        // for display, so later launches can show them from cache.
        splashInfo?.let {
            if (!it.data.isNullOrEmpty()) {
                if (!it.data[0]?.details.isNullOrEmpty()) {
                    it.data[0].details.forEach {
                        val mediaUrl = getMediaUrl(it)
                        // An empty URL marks an entry with nothing to fetch, including video
                        // entries in a pad window, which getMediaUrl returns as an empty URL.
                        if (!TextUtils.isEmpty(mediaUrl?.first)) {
                            if (mediaUrl?.second == TYPE_IMAGE) {
                                //下载图片资源
                                downloadSplashImage(mediaUrl?.first, it)
                            } else if (mediaUrl?.second== TYPE_VIDEO) {
                                //下载视频资源
                                downloadSplashVideo(mediaUrl?.first)
                            }
                        }
                    }
                }
            }

        }
    }

    private fun downloadSplashImage(url: String?, details: SplashAdData.data.DetailsBean?) {
        // The decoded bitmap is only logged; loading through Glide into a throwaway target leaves
        // the image in Glide's cache for a later display.
        Glide.with(ContextGetterUtils.app)
                .asBitmap()
                .load(Uri.parse(url ?: ""))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        Log.i(TAG, "image download finish:$url")
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
    }

    private fun downloadSplashVideo(url: String?) {
        // The returned path is ignored here; showVideoSplash makes the same call to get the local
        // file path.
        AdVideoCacheHelper.getInstance().getVideoCache(url)
    }


    /**
     * 获取闪屏媒体资源信息：url、类型
     * 根据视频或者图片的类型不同而区分不同的业务处理
     */
    private fun getMediaUrl(detailsBean: SplashAdData.data.DetailsBean?): Pair<String?, Int> {
        // A pad window never gets a video URL: a video entry returns ("", TYPE_VIDEO), which
        // callers treat as unusable. Otherwise video wins over pic, and a null bean gives ("",
        // TYPE_IMAGE).
        if (DisplayUtil.isPadWindow()) {
            detailsBean?.let {
                if (!TextUtils.isEmpty(it.video)) {
                    //平板窗口下不返回视频地址
                    return Pair("", TYPE_VIDEO)
                }
                return Pair(it.pic, TYPE_IMAGE)
            }
        } else {
            detailsBean?.let {
                if (!TextUtils.isEmpty(it.video)) {
                    return Pair(it.video, TYPE_VIDEO)
                }
                return Pair(it.pic, TYPE_IMAGE)
            }
        }
        return Pair("", TYPE_IMAGE)
    }

    /**
     * 获取闪屏视频和图片素材：根据广告内容信息数据获取合适的闪屏广告
     */
    private fun getSplashContentInfo(): SplashAdData.data.DetailsBean? {
        splashInfo?.let {
            if (!it.data.isNullOrEmpty()) {
                if (!it.data[0]?.details.isNullOrEmpty()) {
                    // The first entry with a usable URL and a stored count below playNum wins. For
                    // example, with playNum 3, a count of 2 selects the entry and a count of 3
                    // skips it. Null means no entry qualifies or there is no data.
                    it.data[0].details.forEach {
                        val playNum = it.playNum
                        LogUtils.d(TAG, "playNum=$playNum")
                        val mediaUrl = getMediaUrl(it)
                        LogUtils.d(TAG, "url=" + mediaUrl?.first)
                        if (!TextUtils.isEmpty(mediaUrl?.first)) {
                            val count = SPUtils.getLong(it.id.toString() + COUNT_TAG, 0)
                            if (count < playNum) {
                                return it
                            }
                        }
                    }
                }
            }
        }
        return null
    }


    private fun initData() {

        // A missing or empty stored string leaves splashInfo null instead of parsing it.
        SPUtils.getString(SPLASH_MEDIA, "")?.let {
            if (it.isNotEmpty()) {
                splashInfo = GsonUtils.jsonToObject(it, SplashAdData::class.java)
            }
        }

    }

    /**
     * 判断缓存和当前获取的数据是否一致
     */
    private fun isCacheSameSplashInfo(info: SplashAdData?): Boolean {
        splashInfo?.let {
            if (it.data?.size == info?.data?.size) {
                if (it.data == info?.data) return true
            }
        }
        return false
    }

    private fun onSplashInfoCallback(info: SplashAdData?, callback: (() -> Unit)?) {
        splashInfo = info
        callback?.invoke()
    }

    private fun requestSplashInfo(callback: (() -> Unit)?) {

        // Shared by the timer, the success mapper and the failure handler. Only the first
        // compareAndSet(false, true) runs the callback, so it is invoked exactly once.
        val isTimeOut = AtomicBoolean(false)

        val timerCount = object : CountDownTimer(2000, COUNT_DOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {

            }

            // After 2 seconds with no answer, the ad list is dropped, so getSplashContentInfo
            // returns null and the splash is hidden.
            override fun onFinish() {
                if (!isTimeOut.compareAndSet(false, true)) {
                    return
                }
                splashInfo = null
                callback?.invoke()
            }

        }
        timerCount.start()

        // The ad type sent to the API depends on the host app's package name.
        val type = if ("com.oppo.community"== ContextGetterUtils.app.packageName) "500003" else "200003"

        val rx = RetrofitManager.getApiService(SplashApiService::class.java)
                .getSplashAd(type).subscribeOn(Schedulers.io())
                .map { splashAdData: SplashAdData ->

                    timerCount.cancel()
                    // The timer already won, so the late response is discarded without touching
                    // splashInfo.
                    if (isTimeOut.get()) {
                        return@map false
                    }
                    LogUtils.d(TAG, "get screen ad:$splashAdData")

                    val curTime = System.currentTimeMillis()

                    //比较时间
                    val splashTime = SPUtils.getLong(SPLASH_TIME, 0)
                    SPUtils.putLongOnBackground(SPLASH_TIME, curTime)
                    val equation = TimeUtils.compareData(splashTime, System.currentTimeMillis())
                    LogUtils.d(TAG, "equation=$equation")
                    // When the stored time and now compare as one or more apart, values keyed with
                    // the count and time suffixes are cleared, which lets ads that reached playNum
                    // be shown again.
                    if (equation >= 1) {
                        SPUtils.clearValues(COUNT_TAG, TIME_TAG)
                    }
                    if (!isTimeOut.compareAndSet(false, true)) {
                        return@map false
                    }
                    // Runs on the io scheduler, so the callback (and with it getSplashContentInfo
                    // and the downloads) executes off the main thread.
                    splashInfo = splashAdData
                    callback?.invoke()
                    return@map true
                }

        rx.subscribe(object : HttpResultSubscriber<Boolean>() {
            override fun onSuccess(t: Boolean) {
            }

            // A network error counts like a timeout: the callback still runs with a null
            // splashInfo so the caller hides the splash. This happens only if neither the timer
            // nor the success path has already claimed the flag.
            override fun onFailure(e: Throwable) {
                timerCount.cancel()
                if (!isTimeOut.compareAndSet(false, true)) {
                    return
                }
                LogUtils.d(TAG, "get screen ad onFailure:$e")
                super.onFailure(e)
                splashInfo = null
                callback?.invoke()
            }

        })

    }


    private fun showImageSplash(bean: SplashAdData.data.DetailsBean?, url: String?, splashStateListener: ISplashStateListener?) {
        // A non-empty URL is shown directly; with no URL the listener is told to hide.
        if (!url.isNullOrEmpty()) {
            splashStateListener?.onSplashImageShow(bean, url)
        } else {
            splashStateListener?.onSplashHide()
            downloadSplashImage(url, bean)//下载图片
        }

    }

    private fun showVideoSplash(bean: SplashAdData.data.DetailsBean?, url: String?, splashStateListener: ISplashStateListener?) {

        // A null or empty path from the video cache means no local copy is ready. Then the entry
        // falls back to its still picture, padPic in a pad window and pic otherwise.
        val videoPath = AdVideoCacheHelper.getInstance().getVideoCache(url)
        LogUtils.d(TAG, "preparePlayer:$videoPath")
        if (videoPath == null || videoPath.isEmpty()) {

            val image = if (DisplayUtil.isPadWindow()) bean?.padPic else bean?.pic
            showImageSplash(bean, image, splashStateListener)
        } else {
            splashStateListener?.onSplashVideoShow(bean, videoPath)
        }
    }

    interface ISplashListener {
        fun onFinish(isFinish:Boolean)
        fun onSkip()
        fun onClickAd()
        fun onBannerShow()
    }

    interface ISplashStateListener {
        fun onSplashVideoShow(bean: SplashAdData.data.DetailsBean?, url: String?)
        fun onSplashImageShow(bean: SplashAdData.data.DetailsBean?, url: String?)
        fun onSplashHide()
    }

    /**
     * @param isFirstStart Boolean 标记是否属于应用启动时的首次请求闪屏接口。true，是首次请求；false，其他情况。
     */
    fun showSplash( splashStateListener : ISplashStateListener?, isFirstStart : Boolean){
        if (hasShowSplashView) {
            splashStateListener?.onSplashHide()
            return;
        }
        LogUtils.d("splash", "requestSplashInfo")
        hasShowSplashView = true
        requestSplashInfo {
            LogUtils.d("splash", "getSplashContentInfo")
            val contentResponse = getSplashContentInfo()

            Log.i("splash", "contentResponse is:$contentResponse")
            // The selection runs on whatever thread completed the request, so listener calls are
            // posted to the main handler.
            MainLooper.getMainHandler().post {
                if (contentResponse == null || isFirstStart) {
                    splashStateListener?.onSplashHide()
                } else {
                    val mediaUrl = getMediaUrl(contentResponse)
                    if (mediaUrl?.second == TYPE_VIDEO) {
                        LogUtils.d("splash", "showVideoSplash")
                        showVideoSplash(contentResponse, mediaUrl?.first, splashStateListener)
                    } else if (mediaUrl?.second  == TYPE_IMAGE) {
                        LogUtils.d("splash", "showImageSplash")
                        showImageSplash(contentResponse, mediaUrl?.first, splashStateListener)
                    }
                }
            }
            // Runs on the request's thread right after posting, so prefetching does not wait for
            // the listener to react.
            downloadAllSplashResource()//下载闪屏资源
        }
    }

    /**
     * Records one showing of the ad with this id, and a null id is ignored. The count goes from n
     * to n+1, and getSplashContentInfo compares it against playNum. The last-shown time is stored
     * alongside.
     */
    fun updateSplashData(id : Long?) {

        if (id == null) {
            return
        }

        //保存当前广告数据
        val countKey = id.toString() + COUNT_TAG
        val count = SPUtils.getLong(countKey, 0)
        // The read is immediate, but the write is queued in the background, so a read made right
        // after may still see the old count.
        SPUtils.putLongOnBackground(countKey, count + 1)
        val timeKey = id.toString() + TIME_TAG
        SPUtils.putLongOnBackground(timeKey, System.currentTimeMillis())
    }
}
