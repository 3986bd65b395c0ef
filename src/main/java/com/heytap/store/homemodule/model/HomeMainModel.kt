/*
 * Serves the home page's main data to one waiting callback, preferring data already in memory from
 * the network, then the data last read from disk, and finally a network request. The request zips
 * a theme call with a product call. A good product answer is kept in memory, handed to the pending
 * result callback and written to disk on a worker thread. With no network, or when the request
 * fails, the disk copy is read on a worker thread and delivered through the main-thread Handler,
 * or a failure is delivered if there is no copy. Each pending callback is cleared once it fires,
 * and the isLoading flag stops a second request from starting while one runs.
 */
package com.heytap.store.homemodule.model

import android.accounts.NetworkErrorException
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import com.heytap.network.RetrofitManager
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.http.GlobalParams
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.homemodule.api.HomeApiService
import com.heytap.store.homemodule.data.HomeResponseData
import com.heytap.store.homemodule.data.ThemeInfo
import com.heytap.store.homemodule.utils.OnResultCallback
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.utils.handleLiveData
import com.heytap.store.homemodule.utils.preFilterData
import com.heytap.store.homeservice.IHomePreloadCallback
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.FileIOUtils
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.request
import com.heytap.store.platform.tools.thread.AppThreadExecutor

import io.reactivex.Observable

import java.net.ConnectException

/**
 * <p>
 * 首页模块Main数据
 * 提供了一个内存缓存
 * </p>
 *
 */
object HomeMainModel {
    /**
     * Answer of the last successful network request in this process; it is reused first when
     * isUseExistData is set, and it is what saveCacheAsync copies to disk.
     */
    private var responseData: HomeResponseData? = null
    /**
     * Mirrors the disk file: it is replaced by each disk read and set from responseData on each
     * save, and it is written only under the object's lock.
     */
    private var cachedData: HomeResponseData? = null
    /**
     * Only one result callback waits at a time; a newer call replaces it, so an earlier caller
     * that has not been answered yet gets nothing.
     */
    private var pendingResultCallback: OnResultCallback<HomeResponseData>? = null
    private var pendingPreloadCallback: IHomePreloadCallback? = null
    /**
     * Set just before the network request starts and cleared in both its failure and success
     * handlers; while it is set, new calls only register their callbacks.
     */
    private var isLoading = false
    /**
     * Elapsed-realtime milliseconds of the last product answer with code 200; it stays -1 until
     * one arrives.
     */
    var lastRequestRealtime = -1L

    /** The disk cache of the last home page answer. */
    private val CACHE_FILE_PATH: String
        get() = ContextGetterUtils.getApp().cacheDir.toString() + "/home_main_cache.dat"

    /**
     * Reports 0 for success or -1 for failure to the waiting preload callback, then drops it so
     * that callback is told only once.
     */
    private fun consumePreloadCallback(isSuccess: Boolean) {
        pendingPreloadCallback?.onPreloadEnd(if (isSuccess) 0 else -1)
        pendingPreloadCallback = null
    }

    private fun consumeResultCallbackWithFailure(e: Exception) {
        pendingResultCallback?.onFail(e)
        pendingResultCallback = null
    }

    /**
     * The boolean goes to onSuccess: the callers below pass true when the data came from the disk
     * copy and false when it came from the network in this process.
     */
    private fun consumeResultCallbackWithSuccess(isNeedClearTag: Boolean, data: HomeResponseData) {
        pendingResultCallback?.onSuccess(data, isNeedClearTag)
        pendingResultCallback = null
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs on the main thread after a disk read: it delivers the disk copy with the flag set to
     * true, or a NetworkErrorException when there is no copy.
     */
    private val showCacheTask = Runnable {
        LogUtils.d(
            "HomeMainViewModel",
            "showCacheTask, cache = $cachedData, pendingResultCallback = $pendingResultCallback"
        )
        cachedData?.let {
            consumeResultCallbackWithSuccess(true, it)
        } ?: consumeResultCallbackWithFailure(NetworkErrorException("showCacheTask: no cache"))
    }

    /**
     * Clears cachedData before reading, so a missing or empty file leaves it null; the callback is
     * posted only after the lock is released, so it sees the finished read.
     */
    private fun getCacheAsync(callback: Runnable) {
        AppThreadExecutor.getInstance().executeNormalTask {
            synchronized(this) {
                cachedData = null
                val json = FileIOUtils.readFile2String(CACHE_FILE_PATH)
                if (!TextUtils.isEmpty(json)) {
                    cachedData = GsonUtils.fromJson(json, HomeResponseData::class.java)
                }
            }
            mainHandler.post(callback)
        }
    }
    /**
     * Copies responseData into cachedData and writes it as JSON; a write error is reported and
     * logged, not rethrown, so the in-memory copy stays set even when the file write fails.
     */
    private fun saveCacheAsync() {
        AppThreadExecutor.getInstance().executeNormalTask {
            synchronized(this) {
                cachedData = responseData
                if (cachedData != null) {
                    try {
                        FileIOUtils.writeFileFromString(
                            CACHE_FILE_PATH,
                            GsonUtils.toJson(cachedData)
                        )
                    } catch (e: Exception) {
                        reportExceptionEvent(e)
                        Log.d("HomeMainViewModel", "saveCacheAsync: $e")
                    }
                }
            }
        }
    }

    // 调用getRecommendData
    // 先判断是否正在请求
    // 如果不在请求则优先使用内存数据，没有再使用本地缓存数据，最后取网络数据
    // 无网络或网络请求失败时读取本地缓存数据
    fun getRecommendData(
        resultCallback: OnResultCallback<HomeResponseData>?,
        preloadCallback: IHomePreloadCallback? = null,
        isPreload: Boolean = false,
        isUseExistData: Boolean = true
    ) {
        LogUtils.d(
            "HomeMainViewModel",
            "getRecommendData isLoading = $isLoading, " +
                "resultCallback = $resultCallback, " +
                "preloadCallback = $preloadCallback, " +
                "preload = $isPreload, " +
                "useExistedData = $isUseExistData"
        )
        // A preload records its callback even when it returns early below, so a later consume call
        // still answers it.
        if (isPreload) {
            pendingPreloadCallback = preloadCallback
        }
        // A preload must not replace a result callback that a normal call is waiting on; for
        // example, when a normal call has started the request and a preload then arrives, the
        // preload only adds its preload callback.
        if (isPreload && pendingResultCallback != null) {
            LogUtils.d("HomeMainViewModel", "preload cannot start after normal loading started")
            return
        }
        pendingResultCallback = resultCallback
        // Joins the running request: its handlers will answer the callbacks just stored.
        if (isLoading) {
            LogUtils.d("HomeMainViewModel", "getRecommendData isLoading = true")
            return
        }
        // Memory data is tried before the disk copy, and the flag (false versus true) tells the
        // receiver which one it got.
        if (isUseExistData) {
            responseData?.let {
                LogUtils.d("HomeMainViewModel", "getRecommendData use loaded response data")
                consumeResultCallbackWithSuccess(false, it)
                consumePreloadCallback(true)
                return
            }
            cachedData?.let {
                LogUtils.d("HomeMainViewModel", "getRecommendData use loaded cache data")
                consumeResultCallbackWithSuccess(true, it)
                consumePreloadCallback(true)
                return
            }
        }
        val context = ContextGetterUtils.getApp()
        // Without a network, the preload is answered as failed at once, while the result callback
        // waits for the disk read.
        if (!ConnectivityManagerProxy.hasAvailableNet(context)) {
            LogUtils.d("HomeMainViewModel", "getRecommendData network is not available")
            getCacheAsync(showCacheTask)
            consumePreloadCallback(false)
            return
        }
        isLoading = true
        val isSdkEnv: Boolean = AppConfig.getInstance().sdkEnv
        val apiService: HomeApiService = RetrofitManager.getApiService(HomeApiService::class.java) as HomeApiService
        val themeObserver: Observable<HomeResponseData>
        // In the SDK environment the theme API is not called; the theme stream emits one empty
        // HomeResponseData instead.
        if (isSdkEnv) {
            themeObserver = Observable.create { it.onNext(HomeResponseData()) }
        } else {
            themeObserver = apiService.getHomeRecommendTheme()
                .onErrorReturn { HomeResponseData() }
        }
        // onErrorReturn turns a failed call into an empty HomeResponseData, so zip still pairs
        // both streams.
        val productObserver: Observable<HomeResponseData> = apiService
            .getHomeRecommend(if (isSdkEnv) "200" else "210001", GlobalParams.RESERVE_EVENT_ID)
            .onErrorReturn { HomeResponseData() }
        // The theme is saved only when its code is 200 and never fails the request; a product code
        // other than 200 throws ConnectException inside zip, which sends control to the failure
        // handler below.
        val obsResponse: Observable<HomeResponseData> =
            Observable.zip(
                themeObserver,
                productObserver
            ) { theme: HomeResponseData, product: HomeResponseData ->
                if (theme.code == 200) {
                    ThemeUtils.saveIndexTheme(ThemeInfo.fromHomeResponseData(theme))
                }
                if (product.code == 200) {
                    lastRequestRealtime = SystemClock.elapsedRealtime()
                    preFilterData(product)
                    handleLiveData(product)
                    return@zip product
                }
                throw ConnectException("error occurred in getHomeRecommend code = ${product.code}")
            }
        // The first handler receives the error and the second receives the product.
        obsResponse.request(null,
            {
                reportExceptionEvent(it)
                LogUtils.d("HomeMainViewModel", "getListData onFail = $it")
                // Failure clears isLoading, falls back to the disk copy through showCacheTask and
                // reports the preload as failed.
                isLoading = false
                getCacheAsync(showCacheTask)
                consumePreloadCallback(false)
            },
            {
                LogUtils.d("HomeMainViewModel", "getListData onSuccess = $it")
                isLoading = false
                // Drops a showCacheTask still queued from an earlier fallback, so the waiting
                // callback is answered with this network data.
                mainHandler.removeCallbacks(showCacheTask)
                responseData = it
                consumeResultCallbackWithSuccess(false, it)
                // The disk write starts on a worker thread after the callback already has its
                // data.
                saveCacheAsync()
                consumePreloadCallback(true)
            })
    }

}
