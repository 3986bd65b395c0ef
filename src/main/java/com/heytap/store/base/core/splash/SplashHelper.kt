/*
 * Picks and shows an app-start splash ad as a singleton, refreshing the ad list from the server
 * under a short timeout. The constructor loads the last stored SplashAdData; requestSplashInfo
 * then replaces splashInfo with the server result, or with null on timeout or failure, and runs
 * its callback at most once. showSplash uses that callback to choose the first playable entry,
 * tells an ISplashStateListener on the main thread to show an image or a video or to hide, and
 * then downloads every media item of the first data group. updateSplashData counts each showing
 * per id, and getSplashContentInfo uses those counts to skip entries that have reached their
 * playNum.
 */
package com.heytap.store.base.core.splash

import android.annotation.SuppressLint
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
import com.heytap.store.base.core.api.BaseApiService
import com.heytap.store.base.core.data.SplashAdData
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.GsonUtils
import com.heytap.store.base.core.util.SpUtil
import com.heytap.store.base.core.util.TimeUtil
import com.heytap.store.base.core.util.thread.MainLooper
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.LogUtils
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("LongLogTag")
class SplashHelper private constructor() {

    companion object {
        /**
         * 获取是否显示启动页，避免启动页多次显示
         */
        var hasShowSplashView = false

        /**
         * 展示次数缓存tag
         */
        const val COUNT_TAG = "____splash_showCount"

        /**
         * 请求时间缓存tag
         */
        const val TIME_TAG = "____splash_time"

        /**
         * 开屏媒体内容缓存tag
         */
        const val SPLASH_MEDIA = "splash_media"

        //开屏视频缓存目录
        const val SPLASH_VIDEO_NAME = "splashVideo"

        //图片
        const val TYPE_IMAGE = 0

        //视频
        const val TYPE_VIDEO = 1

        //倒计时时间
        const val COUNT_DOWN_FUTURE = 3 * 1000L

        //间隔时间
        const val COUNT_DOWN_INTERVAL = 1000L

        /**
         * Synchronized lazy init means concurrent first calls to get() build a single instance,
         * and with it run a single initData read.
         */
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {

            SplashHelper()
        }

        fun get(): SplashHelper = instance
    }

    val TAG: String = "SplashHelper"

    //开屏内容信息
    var splashInfo: SplashAdData? = null
        private set

    //是否显示开屏
    var isShowSplashView = false

    /**
     * 缓存当前的开屏信息，以JSON字符串形式保存
     *
     */
    private fun cacheSplashInfo() {
        //缓存至本地文件
        SpUtil.putStringOnBackground(SPLASH_MEDIA, GsonUtils.toJsonString(splashInfo))
    }

    /**
     * 后台下载开屏信息URL对应的开屏媒体
     *
     * pad下只下载图片
     * 手机下会有视频的情况
     */
    private fun downloadAllSplashResource() {
        //将开屏信息的所有缓存也下载下来
        splashInfo?.data?.takeIf { it.isNotEmpty() }?.apply {
            val item = this[0]
            item.details?.takeIf { it.isNotEmpty() }?.apply {
                this.forEach { data ->
                    //获取URL,根据pad或者手机
                    val pair = getMediaUrl(data)
                    // An empty URL (such as a video entry on a pad) downloads nothing.
                    if (!TextUtils.isEmpty(pair.first)) {
                        if (pair.second == 0) {
                            downloadSplashImage(pair.first, data)
                        } else if (pair.second == 1) {
                            downloadSplashVideo(pair.first)
                        }
                    }
                }
            }
        }
    }

    /**
     * 下载图片，通过图片库进行下载
     */
    private fun downloadSplashImage(url: String?, data: SplashAdData.data.DetailsBean?) {
        // The loaded bitmap is discarded; the request only warms Glide's cache so a later image
        // splash can load quickly.
        Glide.with(ContextGetterUtils.app).asBitmap().load(Uri.parse(url ?: "")).into(object :
            CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                Log.i(TAG, "image download finish:$url")
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
    }

    /**
     * 通过AdVideoCacheHelper获取视频缓存
     */
    private fun downloadSplashVideo(url: String?) {
        AdVideoCacheHelper.getInstance().getVideoCache(url)
    }

    /**
     * 获取URL的地址
     * pad下没有视频
     *
     */
    private fun getMediaUrl(detailsBean: SplashAdData.data.DetailsBean?): Pair<String?, Int> {
        // Video takes priority over the picture. On a pad a video entry yields an empty URL rather
        // than falling back to pic, so that entry counts as unplayable. A null bean yields ("",
        // TYPE_IMAGE).
        val isPad = DisplayUtil.isPadWindow()
        if (detailsBean != null) {
            //如果有视频地址，优先使用视频地址
            return if (!TextUtils.isEmpty(detailsBean.video)) {
                if (isPad) Pair("", TYPE_VIDEO) else Pair(detailsBean.video, TYPE_VIDEO)
            } else {
                Pair(detailsBean.pic, TYPE_IMAGE)
            }
        }
        return Pair("", TYPE_IMAGE)
    }

    /**
     * 获取开屏数据
     */
    private fun getSplashContentInfo(): SplashAdData.data.DetailsBean? {
        splashInfo?.data?.takeIf { it.isNotEmpty() }?.apply {
            val item = this[0]
            //取第一个有效的details
            item.details?.takeIf { it.isNotEmpty() }?.apply {
                // Returns the first entry with a usable URL whose stored show count is below
                // playNum; for example, with playNum 3 and a stored count of 3 the entry is
                // skipped and the next one is tried.
                this.forEach {
                    LogUtils.d(TAG, "playNum=" + it.playNum)
                    //获取响应的URL
                    val pair = getMediaUrl(it)
                    LogUtils.d(TAG, "url=" + pair.first)
                    //如果URL不为空,并且展示的次数小于播放总次数
                    if (!TextUtils.isEmpty(pair.first)) {
                        // Count key is the id followed by COUNT_TAG, e.g. id 42 gives
                        // "42____splash_showCount"; a missing key reads as 0.
                        val showCount = SpUtil.getLong(it.id.toString() + COUNT_TAG, 0)
                        if (showCount < it.playNum) {
                            return it
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * 主要实现图片和视频等其他的观察者
     * 弱引用，一定要注意处理
     */
    var splashStatusListener: CopyOnWriteArraySet<WeakReference<ISplashListener>> =
        CopyOnWriteArraySet()

    //拿到之前请求过更新的开屏数据
    init {
        // Runs once, when the singleton is built, so splashInfo starts from the stored copy until
        // requestSplashInfo overwrites it.
        initData()
    }

    /**
     * 拿到缓存的开屏数据
     */
    private fun initData() {

        val localSplashInfoStr = SpUtil.getString(SPLASH_MEDIA, "")
        // With nothing stored, splashInfo stays null.
        if (localSplashInfoStr.isNotEmpty()) {
            localSplashInfoStr.apply {
                this@SplashHelper.splashInfo =
                    GsonUtils.jsonToObject(this, SplashAdData::class.java)
            }
        }

    }

    interface ISplashListener {
        fun onBannerShow()

        fun onFinish(isHot: Boolean)

        fun onSkip()

        fun onClickAd()
    }

    interface ISplashStateListener {
        //显示图片信息
        fun onSplashImageShow(detailsBean: SplashAdData.data.DetailsBean?, url: String?)
        fun onSplashVideoShow(detailsBean: SplashAdData.data.DetailsBean?, url: String?)

        //开屏页隐藏
        fun onSplashHide()
    }

    //展示的bannerView
    var bannerView: View? = null

    /**
     * 1、先展示之前的开屏，不管是本地的还是网络的都先进行显示
     * 2、先请求对应的开屏广告，根据有效期和播放次数进行展示
     * 3、下载完成一次性的视图资源
     *
     * @param stateListener
     * @param isFirstStart Boolean 防止启动页每次都显示，开屏页授权之后只能展示一次，解决部分会多次进行调用的问题
     */
    fun showSplash(stateListener: ISplashStateListener?, isFirstStart: Boolean) {
        // Guards against repeated calls in the same process: the listener is told to hide
        // immediately and no request is made.
        if (hasShowSplashView) {
            stateListener?.onSplashHide()
            return
        }

        LogUtils.d("splash", "requestSplashInfo")
        hasShowSplashView = true

        requestSplashInfo {
            LogUtils.d("splash", "getSplashContentInfo")
            val contentResponse = getSplashContentInfo()
            Log.i("splash", "contentResponse is:$contentResponse")

            // The callback can arrive on the RxJava io thread (from map) or on the timer's thread,
            // so the listener calls are posted to the main handler.
            MainLooper.getMainHandler().post {


                //如果没有缓存并且还没请求回来，就展示默认的开屏页
                if (contentResponse != null && !isFirstStart) {
                    //获取URL,和对应的媒体类型
                    val pair = getMediaUrl(contentResponse)
                    if (pair.second == TYPE_VIDEO) {
                        LogUtils.d("splash", "showVideoSplash")
                        showVideoSplash(contentResponse, pair.first, stateListener)
                    } else if (pair.second == TYPE_IMAGE) {
                        LogUtils.d("splash", "showImageSplash")
                        showImageSplash(contentResponse, pair.first, stateListener)
                    }
                } else {
                    //如果本地媒体还没下载好，就使用默认的开屏
                    stateListener?.onSplashHide()
                }
            }
            //下载缓存所有该店屏的资源
            downloadAllSplashResource();
        }
    }

    private fun showVideoSplash(
        detailsBean: SplashAdData.data.DetailsBean?,
        url: String?,
        mStateListener: ISplashStateListener?
    ) {
        var url = url;
        //播放缓存视频
        val preparePlayer = AdVideoCacheHelper.getInstance().getVideoCache(url)
        LogUtils.d(TAG, "preparePlayer:" + preparePlayer)
        if (preparePlayer.isNullOrEmpty()) {
            //加载默认的图片，默认始终显示图片
            if (DisplayUtil.isPadWindow()){
                url=detailsBean?.padPic
            }else{
                url=detailsBean?.pic
            }
            showImageSplash(detailsBean,url,mStateListener)
        } else {
            //播放视频
            mStateListener?.onSplashVideoShow(detailsBean, preparePlayer)
        }
    }

    //显示图片
    private fun showImageSplash(
        detailsBean: SplashAdData.data.DetailsBean?,
        url: String?,
        mStateListener: ISplashStateListener?
    ) {
        //地址为空则隐藏开屏，并进行后台下载
        if (url.isNullOrEmpty()) {
            // With no URL the splash is hidden instead of showing an empty image.
            mStateListener?.onSplashHide()
            downloadSplashImage(url, detailsBean)
        } else {

            mStateListener?.onSplashImageShow(detailsBean, url)
        }
    }

    /**
     * 更新对应splashId的缓存
     */
    fun updateSplashData(id: Long?): Unit {
        //id空则直接返回
        if (id == null) {
            return
        }
        //更新相关的统计
        //累加Count统计
        val showCountKey = id.toString() + COUNT_TAG
        val preCount = SpUtil.getLong(showCountKey, 0)
        // Read-then-write of the count: two showings of id 42 starting from 0 store 1 and then 2.
        SpUtil.putLongOnBackground(showCountKey, preCount + 1)
        //更新当前的时间缓存
        val timeKey = id.toString() + TIME_TAG
        SpUtil.putLongOnBackground(timeKey, System.currentTimeMillis())

    }

    private fun isCacheSameSplashInfo(next: SplashAdData?): Boolean {
        val last = splashInfo
        if (last != null) {
            val lastListSize = last.data?.size
            val nextListSize = next?.data?.size
            if (lastListSize == nextListSize) {
                if (last.data == next?.data) {
                    return true
                }
            }
        }

        return false
    }

    //请求广告信息
    private fun requestSplashInfo(callback: (() -> Unit)?) {
        val isTimeOut = AtomicBoolean(false)
        // The timeout is COUNT_DOWN_FUTURE minus one second, i.e. 2000 ms with a 1000 ms tick.
        var timeOutTimer: CountDownTimer = object : CountDownTimer(COUNT_DOWN_FUTURE - 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                //到点了
                if (!isTimeOut.compareAndSet(false, true)) {
                    return
                }
                // On timeout the stored splash data is dropped too, so this start shows no ad.
                splashInfo = null
                callback?.invoke()
            }
        }
        timeOutTimer.start()
        var splashCode = "200003";
        // The ad slot code sent to getSplashAd depends on the host package name.
        if ("com.oppo.community" == ContextGetterUtils.app.packageName) {
            splashCode = "500003";
        }

        RetrofitManager.getApiService(BaseApiService::class.java)
            .getSplashAd(splashCode)
            .subscribeOn(Schedulers.io())
            .map {
                // Stops the timer as soon as a response is mapped; if the timer already fired, the
                // response is neither stored nor reported.
                timeOutTimer.cancel()
                if (isTimeOut.get()) {
                    //时间达到了，返回空，不缓存
                    return@map false
                }
                LogUtils.d(TAG, "get screen ad:" + it)
                //判断是否达到请求的失效时间
                //如果达到失效时间了，直接将开屏的次数进行清零

                //读写缓存要换到后台去做
                val lastCacheTime = SpUtil.getLong("splash_time", 0)
                SpUtil.putLongOnBackground("splash_time", System.currentTimeMillis())

                //本次请求时间大于上次请求的时间，并且超过失效时间
                val equation = TimeUtil.compareData(
                    lastCacheTime,
                    System.currentTimeMillis()
                )
                LogUtils.d(TAG, "equation=" + equation)

                // When TimeUtil.compareData reports 1 or more between the previous request and
                // now, all stored show counts and times are cleared so entries become playable
                // again.
                if (equation >= 1) {
                    //清除播放次数和时间的缓存
                    SpUtil.clearValues(COUNT_TAG, TIME_TAG)
                }
                //更新本次缓存
                if (!isTimeOut.compareAndSet(false, true)) {
                    return@map false
                }
                // The fresh response replaces splashInfo in memory only; nothing here writes it
                // back to SPLASH_MEDIA.
                this@SplashHelper.splashInfo = it

                callback?.invoke()
                return@map true
            }
            .subscribe(object : HttpResultSubscriber<Boolean?>() {
                // All work is done in map, so success needs no handling.
                override fun onSuccess(success: Boolean?) {
                }

                override fun onFailure(throwable: Throwable?) {
                    // A failure cancels the timer and, if the timer or map already claimed the
                    // callback, does nothing more.
                    timeOutTimer?.let {
                        it.cancel()
                        if (!isTimeOut.compareAndSet(false, true)) {
                            return
                        }
                    }

                    LogUtils.d(TAG, "get screen ad onFailure:" + throwable)
                    super.onFailure(throwable)
                    //启动页第一次进来可能就没个缓存，只能跳过当次开屏
                    //默认置空
                    this@SplashHelper.splashInfo = null

                    callback?.invoke()
                }
            })


    }

    private fun onSplashInfoCallback(it: SplashAdData?, callback: (() -> Unit)?) {
        //设置缓存通知
        this@SplashHelper.splashInfo = it
        //解开回调
        callback?.invoke()

    }
}
