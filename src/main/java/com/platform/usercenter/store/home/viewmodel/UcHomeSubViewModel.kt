/*
 * Loads one home sub-page's card list, plus the shop list and toolbar data shown beside it, and
 * shows a file cache first until the network result replaces it. getItems starts a cache read,
 * then sends the request, checks its code, and parses it with Gson adapters that map base bean
 * types to their Uc subclasses. On success it stores the page in netData, pushes it to items and
 * writes it back to the per-oms cache file. cachedData and netData decide whether a late cache
 * read may still be shown. Every file read or write below runs under this view model's own lock on
 * a background executor.
 */
package com.platform.usercenter.store.home.viewmodel

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.heytap.store.apm.PageTracker
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.homemodule.data.DeviceRecycleBean
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.PicLinkDetail
import com.heytap.store.homemodule.utils.handleLiveData
import com.heytap.store.homemodule.utils.preFilterData
import com.heytap.store.homemodule.viewmodel.HomeDataConfigCheckViewModel
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.utils.SingleLiveEvent
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.FileIOUtils
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.request
import com.heytap.store.platform.tools.thread.AppThreadExecutor
import com.platform.usercenter.shop.common.network.getBuilder
import com.platform.usercenter.store.home.data.UcHomeDataBean
import com.platform.usercenter.store.home.data.UcHomeItemDetail2
import com.platform.usercenter.store.home.data.UcHomeResponseData
import com.platform.usercenter.store.home.data.UcPicLinkDetail2
import com.platform.usercenter.store.home.data.shop.AdvertStoreConfigVO
import com.platform.usercenter.store.home.data.shop.ResponseShop
import com.platform.usercenter.store.home.data.shop.ToolBarData
import com.platform.usercenter.store.home.data.shop.ToolBarInfoVo
import com.platform.usercenter.store.home.service.UcHomeApiService
import com.platform.usercenter.store.home.util.UcHomeReportUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Type

import org.json.JSONObject

class UcHomeSubViewModel : BaseViewModel() {
    private val TAG = "HomeSubViewModel"

    /**
     * These live in the companion, so every instance shares them; getTopBarInfo, refreshData and
     * the cache parse in postCacheToLiveData read these values, while getItems parses network
     * pages with its own parameters of the same names.
     */
    companion object {
        /**
         * oms配置id
         */
        var omsId = ""

        /**
         * tab标题
         */
        var tabName = ""
        /**
         * tab的id，
         */
        var tabId = ""
    }

    /**
     * Set true only when no cached page could be shown, the network has not failed and no network
     * page has arrived yet.
     */
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Receives either a cached page flagged isCacheData = true or a network page; once it holds
     * any value, postCacheToLiveData does nothing.
     */
    val items: SingleLiveEvent<UcHomeResponseData> = SingleLiveEvent()
    /**
     * Posted only on the network-failure path, when neither earlier data nor a readable cache file
     * exists.
     */
    val error: SingleLiveEvent<Throwable> = SingleLiveEvent()
    val empty: SingleLiveEvent<Void> = SingleLiveEvent()
    val recycleData: SingleLiveEvent<DeviceRecycleBean> = SingleLiveEvent()

    /**
     * 顶部tab数据
     */
    @Volatile
    var toolbarInfo: SingleLiveEvent<ToolBarData> = SingleLiveEvent()

    /**
     * Built once per view model against the configured server host; the page, toolbar and shop
     * requests all go through it.
     */
    private val apiService = HTStoreFacade.instance.networkProxy.getApiService(
        UrlConfig.ENV.serverApiHost,
        getBuilder(),
        UcHomeApiService::class.java
    )

    /**
     * Shows cache first and then the network page. Offline, only the cache is tried. Online, the
     * cache read and the request run side by side, and whichever arrives later is dropped if the
     * network page is already set. screenSizeHeader is sent with the request and stamped on the
     * result.
     */
    fun getItems(
        omsId: String,
        tabId: String,
        tabName: String,
        tabPosition: Int,
        pageKey: String,
        isBlackCardArea: Boolean = false,
        screenSizeHeader: String = "",
        isScreenChange: Boolean = false
    ) {
        LogUtils.d(
            "onDisplay",
            "${isScreenChange}----${mScreenSize}----${screenSizeHeader}---tabPosition:$tabPosition"
        )

        // The network-fail flag is false here, so an empty cache shows the loading state rather
        // than an error.
        if (!ConnectivityManagerProxy.hasAvailableNet(ContextGetterUtils.app)) {
            // 读取缓存文件 postValue
            postCacheToLiveData(omsId, tabPosition, pageKey, false)
            return
        }
        //如果有缓存数据就先展示
        postCacheToLiveData(omsId, tabPosition, pageKey, false)
        // The cache read is started before the request so a stored page can appear while the call
        // is still in flight.
        val request = apiService.getSubItemData(screenSizeHeader, omsId)
        LogUtils.i("正在请求数据")
        // Refreshes shopListLiveData from the shop file on a background thread; nothing in this
        // request waits for it.
        getShopCache()
        // Runs on the raw response string. It records the request-end time, throws for any code
        // other than 200, and throws when the data array is absent. Each throw ends up in the
        // error callback below.
        val newRequest = request.map {
            pageTracker?.pageTrackBean?.pageId = omsId
            pageTracker?.pageTrackBean?.eventList?.put("requestEnd", System.currentTimeMillis())
            val rootObject = JSONObject(it)
            // getInt throws if "code" is missing or not numeric, which also reaches the error
            // callback.
            val code = rootObject.getInt("code")
            if (code != 200) {
                throw Throwable(
                    "error occurred in getHomeRecommend code = $code msg = ${
                        rootObject.getString("errorMessage")
                    }"
                )
            }
            rootObject.getJSONArray("data")
                ?: throw Throwable(
                    "error occurred in getHomeRecommend code = $code msg = ${
                        rootObject.getString(
                            "errorMessage"
                        )
                    }"
                )
            val start = System.currentTimeMillis()
            // Validation and parsing use the same JSONObject. If either throws, the exception is
            // reported and the raw string is parsed instead, so a failed check does not drop the
            // page. A second parse failure propagates to the error callback.
            val bean = try {
                HomeDataConfigCheckViewModel.checkHomeDataForFilter(rootObject)
                getHomeDataFromString(tabName, tabId, omsId, rootObject.toString())
            } catch (e: Exception) {
                reportExceptionEvent(e)
                getHomeDataFromString(tabName, tabId, omsId, it)
            }
            val cost = System.currentTimeMillis() - start
            LogUtils.i("$this 首页校验规则的执行时间长度为: $cost")
            // Filtering happens inside map, so the success callback receives a page that is
            // already filtered; filterNewUserGift is read at this moment.
            preFilterData(bean, filterNewUserGift, isBlackCardArea, null)
            handleLiveData(bean)
            return@map bean
        }
        newRequest.request(
            null, { throwable ->
                val lastData = netData ?: cachedData
                if (lastData != null) {
                    lastData.isCacheData = true
                    items.setValue(lastData)
                } else {
                    // 读取缓存文件 postValue
                    postCacheToLiveData(
                        omsId,
                        tabPosition,
                        pageKey,
                        true,
                        throwable
                    )
                }
            },
            {
                LogUtils.i("$this 网络请求结果成功返回")
                // Disposing the pending cache read stops a slower file parse from emitting over
                // this result; the subscriber also checks netData for the same race.
                cacheDisposable?.dispose()
                it.current_screen_size = screenSizeHeader
                // After this, later failures fall back only to netData.
                cachedData = null
                netData = it
                items.value = it
                // The parsed page is written back to the file named by omsId, which the next
                // postCacheToLiveData for that id reads.
                saveCacheAsync(omsId, it)
            }
        )
    }

    private val homeReportUtil = UcHomeReportUtil()

    /**
     * Forwards only a non-null page to the report helper.
     */
    private fun attachReportData(
        tabName: String,
        tabId: String,
        omsId: String,
        ucHomeResponseData: UcHomeResponseData?
    ) {
        ucHomeResponseData?.let { homeReportUtil.attachReportData(tabName, tabId, omsId, it) }
    }


    private var mScreenSize = ""

    /**
     * Gson handed to each deserializer below for the element-level parse.
     */
    private val adapterJson = GsonUtils.createGson()

    /**
     * One file per code in the app cache directory; for example, code "123" gives
     * "<cacheDir>/home_123_tab_cache.dat".
     */
    private fun getCachePath(code: String): String {
        return "${ContextGetterUtils.app.cacheDir}/home_${code}_tab_cache.dat"
    }

    /**
     * 商城缓存
     */
    var shopListLiveData = MutableLiveData<List<AdvertStoreConfigVO>>()

    /**
     * Passed to getCachePath, so the toolbar cache shares the tab-cache naming scheme and
     * directory.
     */
    val TOP_BAR_CACHE_CODE = "INDEX_TOP_BAR_CACHE"

    /**
     * A single shop file for all tabs, kept in dataDir rather than cacheDir; getShopCache,
     * getAndSaveCacheIsNoCache and saveShopCacheAsync all use it.
     */
    private fun getShopDataPath(): String {
        return "${ContextGetterUtils.app.dataDir}/home_shop_cache.dat"
    }

    /**
     * Used for both network JSON and cache files, so the cache must keep the response shape. A new
     * Gson is built on each call, with deserializers registered for HomeDataBean, HomeItemDetail
     * and UcPicLinkDetail2 that return the Uc subclasses. Report data is attached on every parse,
     * cache reads included.
     */
    private fun getHomeDataFromString(
        tabName: String,
        tabId: String,
        omsId: String,
        homeJson: String,
    ): UcHomeResponseData {
        val homeData = GsonBuilder()
            .serializeNulls()
            .disableHtmlEscaping()
            .registerTypeAdapter(HomeDataBean::class.java, UcHomeDataBeanJsonAdapter(adapterJson))
            .registerTypeAdapter(
                HomeItemDetail::class.java,
                UcHomeItemDetailJsonAdapter(adapterJson)
            )
            .registerTypeAdapter(
                UcPicLinkDetail2::class.java,
                UcPicLinkDetailJsonAdapter(adapterJson)
            )
            .create().fromJson(homeJson, UcHomeResponseData::class.java)
        attachReportData(tabName, tabId, omsId, homeData)
        return homeData
    }

    /**
     * Holds only the latest cache read; each postCacheToLiveData call overwrites it.
     */
    private var cacheDisposable: Disposable? = null

    /**
     * Returns at once if items already holds a page or netData is set. Otherwise it reads and
     * parses the file on an IO thread and emits 1 when a cached page is ready and no network page
     * exists yet. It emits 2 for a missing or empty file or any parse failure. The result is
     * handled on the main thread.
     */
    private fun postCacheToLiveData(
        code: String, tabPosition: Int, pageKey: String,
        isNetWorkFail: Boolean, throwable: Throwable? = null
    ) {
        if (items.value != null) {
            return
        }
        if (netData != null) {
            return
        }
        cacheDisposable =
            Observable.create<Int> { emmit ->
                synchronized(this@UcHomeSubViewModel) {
                    try {
                        val jsonContent = FileIOUtils.readFile2String(getCachePath(code))
                        // A missing or empty file is sent to case 2 through this throw.
                        if (jsonContent.isNullOrEmpty()) {
                            throw Exception("show loading")
                        }
                        if (!TextUtils.isEmpty(jsonContent)) {
                            cachedData = getHomeDataFromString(
                                tabName = tabName,
                                tabId = tabId,
                                omsId = omsId,
                                homeJson = jsonContent
                            )
                        }
                        LogUtils.i("$this 读取到的缓存数据 ${cachedData?.hashCode()}")
                        if (cachedData == null) {
                            throw Exception("show loading")
                        }
                        //还没有网络数据时使用缓存数据
                        if (netData == null) {
                            emmit.onNext(1)
                            emmit.onComplete()
                        }
                    } catch (e: Exception) {
                        // Any failure, parse errors included, becomes case 2.
                        emmit.onNext(2)
                        emmit.onComplete()
                    }
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Case 2 with a network failure posts the throwable to error; without one, it
                    // shows loading only if no network page has arrived meanwhile.
                    if (it == 2) {
                        LogUtils.i("$this 没有缓存数据，展示loading")
                        if (isNetWorkFail) {
                            throwable?.let { cause -> error.postValue(cause) }
                        } else if (netData == null) {
                            // Set at once on the main thread: a posted value could land after a
                            // network result delivered next and stay over its cards.
                            loadingState.value = true
                        }
                    } else if (it == 1) {
                        // The network page may have landed while the file was being read.
                        if (netData != null) {
                            LogUtils.i("$this 有网络数据了，不使用缓存数据")
                            return@subscribe
                        }
                        cachedData?.let { cache ->
                            LogUtils.i("$this 成功使用缓存数据")
                            // Flags the page so observers can tell it came from the cache.
                            cache.isCacheData = true
                            items.value = cache
                        }
                    }
                }
    }

    /**
     * A null page is ignored. The JSON written here is read back through getHomeDataFromString.
     */
    private fun saveCacheAsync(code: String, data: UcHomeResponseData?) {
        if (data == null) {
            return
        }
        AppThreadExecutor.getInstance().executeNormalTask {
            synchronized(this@UcHomeSubViewModel) {
                try {
                    FileIOUtils.writeFileFromString(getCachePath(code), GsonUtils.toJsonString(data))
                } catch (e: Exception) {
                    reportExceptionEvent(e)
                    Log.d(TAG, "saveCacheAsync: $e")
                }

            }

        }
    }

    /**
     * Registered for HomeItemDetail but returns UcHomeItemDetail2, so fields typed as the base
     * class hold the subclass; the context is unused and nested fields go through the adapter's
     * own Gson.
     */
    class UcHomeItemDetailJsonAdapter(val gson: Gson) : JsonDeserializer<HomeItemDetail> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): UcHomeItemDetail2 {
            return gson.fromJson(json, UcHomeItemDetail2::class.java)
        }
    }

    /**
     * Registered under UcPicLinkDetail2 and returns that class.
     */
    class UcPicLinkDetailJsonAdapter(val gson: Gson) : JsonDeserializer<PicLinkDetail> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): UcPicLinkDetail2 {
            return gson.fromJson(json, UcPicLinkDetail2::class.java)
        }
    }

    /**
     * Returns UcHomeDataBean wherever a HomeDataBean is expected.
     */
    class UcHomeDataBeanJsonAdapter(val gson: Gson) : JsonDeserializer<HomeDataBean> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): HomeDataBean {
            return gson.fromJson(json, UcHomeDataBean::class.java)
        }
    }

    /**
     * The file wins. When the shop file has content, that list is posted and data is ignored.
     * Otherwise data is written and posted. With an empty file and null data, nothing happens.
     */
    fun getAndSaveCacheIsNoCache(data: List<AdvertStoreConfigVO>?) {
        AppThreadExecutor.getInstance().executeNormalTask {
            synchronized(this@UcHomeSubViewModel) {
                try {
                    val jsonContent = FileIOUtils.readFile2String(getShopDataPath())
                    if (!TextUtils.isEmpty(jsonContent)) {
                        val type: Type = object : TypeToken<List<AdvertStoreConfigVO>>() {}.type
                        val list = com.google.gson.Gson().fromJson<List<AdvertStoreConfigVO>>(
                            jsonContent,
                            type
                        )
                        // postValue is used because this runs on an executor thread.
                        shopListLiveData.postValue(list)
                    } else {
                        data?.let {
                            FileIOUtils.writeFileFromString(
                                getShopDataPath(),
                                GsonUtils.toJsonString(it)
                            )
                            shopListLiveData.postValue(it)
                        }
                    }


                } catch (e: Exception) {
                    Log.d(TAG, "getShopCache: $e")
                }

            }

        }
    }


    /**
     * 获取商城缓存
     */
    fun getShopCache() {
        // Posts only when the file has content; read or parse errors are only logged.
        AppThreadExecutor.getInstance().executeNormalTask {
            synchronized(this@UcHomeSubViewModel) {
                try {
                    val jsonContent = FileIOUtils.readFile2String(getShopDataPath())
                    if (!TextUtils.isEmpty(jsonContent)) {
                        val type: Type = object : TypeToken<List<AdvertStoreConfigVO>>() {}.type
                        val list = com.google.gson.Gson().fromJson<List<AdvertStoreConfigVO>>(
                            jsonContent,
                            type
                        )
                        shopListLiveData.postValue(list)
                    }


                } catch (e: Exception) {
                    Log.d(TAG, "getShopCache: $e")
                }

            }

        }
    }

    // ------------------------ 顶部tab区域 ------------------------ //
    /**
     * 读取缓存数据
     */
    fun getTopBarCacheAsync() {
        // Posts toolbar data from the cache file when it exists; otherwise toolbarInfo is left as
        // it is.
        AppThreadExecutor.getInstance().executeNormalTask {
            synchronized(this@UcHomeSubViewModel) {
                try {
                    val jsonContent = FileIOUtils.readFile2String(getCachePath(TOP_BAR_CACHE_CODE))
                    if (!TextUtils.isEmpty(jsonContent)) {
                        val data =
                            com.google.gson.Gson().fromJson(jsonContent, ToolBarData::class.java)
                        toolbarInfo.postValue(data)
                    }
                } catch (e: Exception) {
                    Log.d(TAG, "getShopCache: $e")
                }
            }
        }
    }

    /**
     * 获取顶部tab数据
     */
    fun getTopBarInfo() {
        // Offline, only the cache is read. Online, a response counts only with code 200 and
        // non-null data; it is then posted, cached and reported with the companion values. On a
        // network error or a bad code the cache is not consulted.
        if (!ConnectivityManagerProxy.hasAvailableNet(ContextGetterUtils.app)) {
            getTopBarCacheAsync()
            return
        }
        apiService.getTopBarInfo()
            .request(null, {
                LogUtils.e("StoreHomeViewModel", "getTopBarInfo: ${it.message}")
            }) { data: ToolBarInfoVo ->
                val bar = data.data
                if (data.code == 200 && bar != null) {
                    toolbarInfo.postValue(bar)
                    saveTopBarCacheAsync(bar)
                    homeReportUtil.toolbarReportData(tabName, tabId, omsId, bar)
                    LogUtils.i("StoreHomeViewModel", "getTopBarInfo: success")
                } else {
                    LogUtils.e("StoreHomeViewModel", "getTopBarInfo: ${data.message}")
                }
            }

    }
    // ------------------------ 顶部tab区域 ------------------------ //
    /**
     * 获取商城数据
     */
    fun refreshData(latitude: String, longitude: String) {
        // getShopInfo's result is null-checked, and a null result skips the whole call. The store
        // list comes from the first data element. With empty data, null is posted and
        // saveShopCacheAsync skips the write.
        apiService.getShopInfo(lng = longitude, lat = latitude)
            ?.request(
                null,
                {
                    LogUtils.e(TAG, it.message.toString())
                }
            )
            { it: ResponseShop ->
                if (it.code == 200) {
                    val shopList = (it.data.getOrNull(0) as UcHomeDataBean?)?.storeList
                    shopListLiveData.postValue(
                        shopList
                    )
                    saveShopCacheAsync(shopList)
                    if (it.data.isNotEmpty()) {
                        homeReportUtil.shopReportData(
                            it.data[0] as UcHomeDataBean,
                            tabName,
                            tabId,
                            omsId
                        )
                    }
                } else {
                    LogUtils.e(
                        TAG,
                        it.data.toString()
                    )
                }
            }
    }

    /**
     * Accepts an index only if the current list has a store there; for example, with three stores,
     * setting 5 keeps the old value. It is not re-checked when the list changes.
     */
    var shopCurrTabSel = 0
        set(value) {
            if (shopListLiveData.value?.getOrNull(value) != null) {
                field = value
            }
        }

    /**
     * Null when the list is null or the kept index is past the end of a newer, shorter list.
     */
    val currStore get() = shopListLiveData.value?.getOrNull(shopCurrTabSel)

    /**
     * 重新发送当前的商城列表以刷新界面
     */
    fun refreshShopUi() {
        // Reposts the same list so observers run again even though its content has not changed.
        if (shopListLiveData.value != null) {
            shopListLiveData.postValue(shopListLiveData.value)
        }
    }

    /**
     * Applies only to network pages; cached pages are parsed without preFilterData.
     */
    var filterNewUserGift = false

    /**
     * Written by the IO-thread cache reader and read on the main thread. It is cleared once a
     * network page succeeds.
     */
    @Volatile
    private var cachedData: UcHomeResponseData? = null

    /**
     * Once set, postCacheToLiveData returns early and pending cache emissions are dropped.
     */
    @Volatile
    private var netData: UcHomeResponseData? = null

    /**
     * 用于商城Tab的缓存
     */
    fun saveShopCacheAsync(data: List<AdvertStoreConfigVO>?) {
        // A null list is ignored, so a failed or empty shop response leaves the file untouched.
        if (data == null) {
            return
        }
        AppThreadExecutor.getInstance().executeNormalTask {
            synchronized(this@UcHomeSubViewModel) {
                try {
                    FileIOUtils.writeFileFromString(getShopDataPath(), GsonUtils.toJsonString(data))
                } catch (e: Exception) {
                    Log.d(TAG, "saveShopCacheAsync: $e")
                }
            }
        }
    }

    /**
     * 用于商城顶部Tab的缓存
     */
    fun saveTopBarCacheAsync(data: ToolBarData?) {
        // A null value is ignored. The file is read back by getTopBarCacheAsync.
        if (data == null) {
            return
        }
        AppThreadExecutor.getInstance().executeNormalTask {
            synchronized(this@UcHomeSubViewModel) {
                try {
                    FileIOUtils.writeFileFromString(
                        getCachePath(TOP_BAR_CACHE_CODE),
                        GsonUtils.toJsonString(data)
                    )
                } catch (e: Exception) {
                    Log.d(TAG, "saveShopCacheAsync: $e")
                }
            }
        }
    }
    /**
     * Optional; when set, getItems writes the page id and the request-end time into it.
     */
    var pageTracker: PageTracker? = null

}
