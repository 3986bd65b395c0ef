/*
 * Loads one home-page tab's content, showing a copy cached on disk first and then the network
 * result. getItems first calls postCacheToLiveData, which reads the cache file on an IO thread and
 * delivers it through items, but only while no network data has arrived. getItems then requests
 * either preview data or the tab data, checks and parses the JSON, and filters it. It publishes
 * the result through items and writes it back to the cache file with saveCacheAsync. The fields
 * cachedData and netData are shared across threads, and cache reads and writes lock on the view
 * model. Black-card membership info and a one-item quick-buy order are also requested here.
 */
package com.heytap.store.homemodule.viewmodel

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.heytap.network.RetrofitManager
import com.heytap.store.apm.PageTracker
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.http.GlobalParams
import com.heytap.store.homemodule.api.HomeApiService
import com.heytap.store.homemodule.data.DeviceRecycleBean
import com.heytap.store.homemodule.data.HomeResponseData
import com.heytap.store.homemodule.data.blackcard.BlackMemberDetailResponse
import com.heytap.store.homemodule.data.blackcard.BlackMemberDetailVo
import com.heytap.store.homemodule.utils.handleLiveData
import com.heytap.store.homemodule.utils.preFilterData
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.utils.SingleLiveEvent
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.FileIOUtils
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.request
import com.heytap.store.platform.tools.thread.AppThreadExecutor
import com.heytap.store.product_support.api.ProductOrderApi
import com.store.tool.preview.PreViewOperateManager
import com.store.tool.preview.exception.PreviewNoPermissionException

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.LinkedHashMap

import org.json.JSONObject

class HomeSubViewModel : BaseViewModel() {
    private val TAG = "HomeSubViewModel"
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Becomes true the first time tab 0 is requested with a non-empty reserve event id, so later
     * requests from this view model send null instead.
     */
    private var isAddEventId = false
    var filterNewUserGift = false
    /**
     * Once this holds a value, postCacheToLiveData returns at once, so a cached copy never
     * replaces content already shown.
     */
    val items = SingleLiveEvent<HomeResponseData?>()
    val error = SingleLiveEvent<Throwable?>()
    val empty = SingleLiveEvent<Void?>()
    var message = SingleLiveEvent<String?>()
    val recycleData: SingleLiveEvent<DeviceRecycleBean?> = SingleLiveEvent()
    val blackCardInfo: SingleLiveEvent<BlackMemberDetailVo?> = SingleLiveEvent()
    private var mScreenSize: String? = ""
    /**
     * Handle for the pending cache read; a successful network response disposes it so that a late
     * cache read cannot post over fresh data.
     */
    private var cacheDisposable: Disposable? = null
    @JvmField
    var pageTracker: PageTracker? = null

    /**
     * Last tab data parsed from the cache file; it is written on an IO thread and read on the main
     * thread, hence volatile.
     */
    @Volatile
    private var cachedData: HomeResponseData? = null

    /**
     * Last successful network result; any non-null value stops the cache from being shown.
     */
    @Volatile
    private var netData: HomeResponseData? = null

    fun getPageTracker(): PageTracker? {
        return this.pageTracker
    }

    fun setPageTracker(pageTracker: PageTracker?) {
        this.pageTracker = pageTracker
    }

    /**
     * For key "123" this gives <cacheDir>/home_123_tab_cache.dat, so each tab id has its own file.
     */
    private fun getCachePath(key: String): String {
        return ContextGetterUtils.getApp().cacheDir.toString() + "/home_" + key + "_tab_cache.dat"
    }

    /**
     * Sets blackCardInfo to null on failure, on a non-200 code or on missing data; equal data (by
     * equals) is not set again, so observers are not retriggered.
     */
    fun requestBlackCardInfo(){
        val apiService = RetrofitManager.getApiService(
            HomeApiService::class.java
        )

        apiService.getBlackCardMemberInfo().request(null, {
                e: Throwable ->
            e.reportExceptionEvent()
            blackCardInfo.value = null
        }, {
                result: BlackMemberDetailResponse ->
            val data = result.data
            if (result.code == 200 && data != null) {
                if (blackCardInfo.value != data) {
                    blackCardInfo.value = data
                }
            } else {
                blackCardInfo.value = null
            }
        })
    }
    fun getItems(
        omsId: String,
        tabPosition: Int,
        pageKey: String,
        isBlackCardArea: Boolean = false,
        blackCardInfoData: BlackMemberDetailVo? = null,
        screenSizeHeader: String = "",
        isOnDisplay: Boolean = false,
    ) {
        LogUtils.d(
            "onDisplay",
            "$isOnDisplay----${this.mScreenSize}----$screenSizeHeader---tabPosition:$tabPosition"
        )
        val apiService = RetrofitManager.getApiService(HomeApiService::class.java)
        // Both branches show the cache first; with no network, nothing else is requested.
        if (!ConnectivityManagerProxy.hasAvailableNet(ContextGetterUtils.getApp())) {
            postCacheToLiveData(omsId, tabPosition, pageKey, false)
        } else {
            postCacheToLiveData(omsId, tabPosition, pageKey, false)
            val isShowPreView = PreViewOperateManager.isShowPreViewBtn()
            val observable: Observable<String>
            // In preview mode the preview code request replaces the normal tab request, using the
            // preview time, and its result is turned into a string for the same parsing below.
            if (isShowPreView) {
                observable = PreViewOperateManager.requestPreViewCode(
                    omsId,
                    PreViewOperateManager.getPreViewTime().toString(),
                ).map { it.toString() }
            } else {
                observable = apiService.getSubItemData(
                    screenSizeHeader,
                    omsId,
                    if (GlobalParams.RESERVE_EVENT_ID.length > 0 && tabPosition == 0 && !isAddEventId) {
                        isAddEventId = true
                        GlobalParams.RESERVE_EVENT_ID.takeIf { !it.isNullOrEmpty() }
                    } else {
                        null
                    }
                )
            }
            LogUtils.i("正在请求数据")
            observable.map { s: String ->
                pageTracker?.pageTrackBean?.pageId = omsId
                // Records when the response arrived, so the page tracker can time the request.
                pageTracker?.pageTrackBean?.eventList?.put("requestEnd", System.currentTimeMillis())
                val jsonObject = JSONObject(s)
                val code = jsonObject.getInt("code")
                if (code != 200) { // 网络请求失败
                    // Code 1000400 in preview mode becomes PreviewNoPermissionException, and its
                    // message later reaches message; any other non-200 code becomes a generic
                    // Throwable.
                    if (code == 1000400 && isShowPreView) {
                        val msg = jsonObject.optString("errorMessage", "")
                        throw PreviewNoPermissionException(msg)
                    } else {
                        throw Throwable(
                            "error occurred in getHomeRecommend code = "
                                    + code + " msg = " + jsonObject.getString("errorMessage")
                        )
                    }
                }
                if (jsonObject.getJSONArray("data") == null) {
                    throw Throwable(
                        "error occurred in getHomeRecommend code = "
                                + code + " msg = " + jsonObject.getString("errorMessage")
                    )
                }
                val executionStart = System.currentTimeMillis()
                // The filter check works on the parsed JSONObject; if it or that parse throws, the
                // exception is reported and the raw string s is parsed instead.
                val homeResponseData = try {
                    HomeDataConfigCheckViewModel.checkHomeDataForFilter(jsonObject)
                    GsonUtils.fromJson(jsonObject.toString(), HomeResponseData::class.java)!!
                } catch (e: Exception) {
                    e.reportExceptionEvent()
                    GsonUtils.fromJson(s, HomeResponseData::class.java)!!
                }
                val executionEnd = System.currentTimeMillis()
                val executionTime = executionEnd - executionStart
                LogUtils.i("$this 首页校验规则的执行时间长度为: $executionTime")
                // Filtering and live-data handling run inside map, so observers only ever get data
                // that is already processed.
                preFilterData(
                    homeResponseData,
                    filterNewUserGift,
                    isBlackCardArea,
                    blackCardInfoData
                )
                handleLiveData(homeResponseData)
                homeResponseData
            }.request(
                null,
                {
                    // A preview permission error also shows its message, but the fallback below
                    // still runs.
                    if(it is PreviewNoPermissionException){
                        message.value = it.message
                    }
                    // 网络请求失败
                    // 先保证网络的共识，再接来自缓存的共识
                    val noNetData = netData ?: cachedData
                    if (noNetData != null) {
                        noNetData.isCacheData = true
                        items.value = noNetData
                    } else {
                        // With nothing in memory, the cache is read again with isNetWorkFail true,
                        // so the error reaches error only if there is no cache file either.
                        postCacheToLiveData(omsId, tabPosition, pageKey, true, it)
                    }
                },
                {
                    LogUtils.i("$this 网络请求结果成功返回")
                    // Stops a pending cache read before netData is set, so cached cards cannot
                    // arrive after the network ones.
                    cacheDisposable?.dispose()
                    it.current_screen_size = screenSizeHeader
                    // Clearing cachedData makes a later failure fall back to netData rather than
                    // an older disk copy.
                    cachedData = null
                    netData = it

                    items.value = it
                    saveCacheAsync(omsId, it)
                }
            )
        }
    }


    /**
     * Sends 1 from the IO thread when cached data can be shown and 2 when the file is missing,
     * empty or unreadable; it sends nothing if network data arrived during the read.
     */
    private fun postCacheToLiveData(
        tabId: String,
        type: Int,
        pageKey: String,
        isNetWorkFail: Boolean,
        e: Throwable? = null
    ) {
        if (items.value != null) return // UI From Network
        if (netData != null) return
        // emits 1 when cached data can be shown, 2 when there is no cache
        cacheDisposable = Observable
            .create(ObservableOnSubscribe<Int?> { emitter: ObservableEmitter<Int?> ->
                synchronized(
                    this
                ) {
                    try {
                        val rawFile =
                            FileIOUtils.readFile2String(getCachePath(tabId))
                        // A missing or empty file takes the catch path and sends 2.
                        if (rawFile.isNullOrEmpty()) throw Exception("show loading")
                        if (!TextUtils.isEmpty(rawFile)) {
                            cachedData =
                                GsonUtils.fromJson(rawFile, HomeResponseData::class.java)
                        }
                        LogUtils.i("$this 读取到的缓存数据 " + cachedData?.hashCode())
                        if (cachedData == null) throw Exception("show loading")
                        if (netData == null) {
                            emitter.onNext(1)
                            emitter.onComplete()
                        }
                    } catch (_: Exception) {
                        emitter.onNext(2)
                        emitter.onComplete()
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { integer: Int? ->
                    when (integer) {
                        // No cache: if the network failed, the error is posted; otherwise loading
                        // is shown, but only while no network data exists.
                        2 -> {
                            LogUtils.i("$this 没有缓存数据，展示loading")
                            if (isNetWorkFail) {
                                if (e != null) {
                                    error.postValue(e)
                                }
                            } else if (netData == null) {
                                // Set at once on the main thread: a posted value could land after
                                // a network result delivered next and stay over its cards.
                                loadingState.value = true
                            }
                        }

                        // netData is checked again on the main thread because the network result
                        // may have landed between the IO read and this callback.
                        1 -> if (netData != null) {
                            LogUtils.i("$this 有网络数据了，不使用缓存数据")
                            return@Consumer
                        } else {
                            cachedData?.let{
                                LogUtils.i("$this 成功使用缓存数据")
                                it.isCacheData = true
                                // Posted rather than set, so the value is delivered on a later
                                // main-thread pass.
                                items.postValue(it)
                            }

                        }
                    }
                })
    }

    /**
     * Writes under the same lock as the cache read, so a read in this view model never overlaps a
     * write to the file.
     */
    private fun saveCacheAsync(key: String, responseData: HomeResponseData?) {
        if (responseData == null) return
        AppThreadExecutor.getInstance().executeNormalTask {
            synchronized(this) {
                try {
                    FileIOUtils.writeFileFromString(
                        getCachePath(key),
                        GsonUtils.toJson(responseData)
                    )
                } catch (e: Exception) {
                    e.reportExceptionEvent()
                    Log.d(TAG, "saveCacheAsync: $e")
                }
            }
        }
    }


    /**
     * Orders one unit of skuId as a quick buy; the callback gets false with an empty message on a
     * request error, true on meta code 200, and otherwise false with the server's errorMessage.
     */
    fun startBuyOrder(skuId: Long, resultCallback: (Boolean, String) -> Unit) {
        val url = LinkedHashMap<String, String>()
        url["id"] = java.lang.Long.toString(skuId)
        url["quantity"] = "1"
        url["quickbuy"] = "1"
        val productOrderApi = RetrofitManager.getApiService(
            ProductOrderApi::class.java
        )

        productOrderApi.addBuy(url).request(null,
            { _ ->
                resultCallback?.let{ it(false, "")}
            },
            {
                if(it.meta.code == 200) {
                    resultCallback?.let { callback -> callback(true, "")}
                } else {
                    resultCallback?.let { callback -> callback(false, it.meta.errorMessage) }
                }

            }
        )

    }
}
