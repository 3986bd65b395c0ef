/*
 * Loads the store user center "me" page data from the API service: floor sections, member
 * experience detail, user detail and cart count. Each result is published through its own
 * single-fire live event. Each loader except the cart count checks connectivity first. When
 * offline, or when the request fails, it reads a JSON file from the app cache directory instead;
 * on success it writes the fresh data back to that file in the background. Cache reads and writes
 * run on the app thread executor and lock on the view model instance, so they never overlap. The
 * companion tab and OMS ids are shared by all instances and are passed to report binding when
 * floor or user data arrives.
 */
package com.platform.usercenter.store.me.viewmodel

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.business.component.entity.MemBerEntity
import com.heytap.store.business.component.entity.MemBerItem
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.utils.SingleLiveEvent
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.FileIOUtils
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.request
import com.heytap.store.platform.tools.thread.AppThreadExecutor
import com.platform.usercenter.shop.common.network.getBuilder
import com.platform.usercenter.shop.common.util.UcSensorConstant
import com.platform.usercenter.store.me.bean.LanternData
import com.platform.usercenter.store.me.bean.MemberInfoData
import com.platform.usercenter.store.me.bean.UserDetailForm
import com.platform.usercenter.store.me.constant.MyConstant
import com.platform.usercenter.store.me.service.UcMeApiService
import com.platform.usercenter.store.me.utils.UcMeReportUtil
import com.platform.usercenter.util.McSpHelper
import java.lang.reflect.Type
import java.net.SocketException

class StoreMyViewModel : BaseViewModel() {

    private val TAG = "StoreMyViewModel"
    /**
     * API client built for the configured server host; every network loader below goes through it.
     */
    private val apiService: UcMeApiService = HTStoreFacade.getInstance().networkProxy
        .getApiService(UrlConfig.ENV.serverApiHost, getBuilder(), UcMeApiService::class.java)

    companion object {
        val KEY_ENABLE_MY_FUNCTION = "key_enable_my_function"

        // These are shared across all view model instances, and whatever they hold when a response
        // arrives is what gets bound into the report data.
        var omsId = ""
        var tabName = ""
        var tabId = ""
    }

    @Volatile
    var memberInfo = SingleLiveEvent<MemberInfoData>()

    @Volatile
    var userInfoDetailBean = SingleLiveEvent<UserDetailForm>()

    @Volatile
    var lanternData: SingleLiveEvent<List<LanternData>> = SingleLiveEvent()


    @Volatile
    var equityData: SingleLiveEvent<List<LanternData>> = SingleLiveEvent()

    val error = SingleLiveEvent<Throwable>()

    var isLastEnableMyFunc = true

    val storeCartCount: SingleLiveEvent<Int> = SingleLiveEvent()

    /**
     * Builds the cache file name from the key, e.g. key "k" gives "<cacheDir>/me_k_tab_cache.dat",
     * so each cache key maps to exactly one file.
     */
    private fun getCachePath(code: String): String {
        return ContextGetterUtils.getApp().cacheDir.toString() + "/me_" + code + "_tab_cache.dat"
    }

    /**
     * Returns null for a null or empty list, otherwise an entity even when no entry matched.
     * Entries with model code 831 supply the title, background, link and up to three equity items.
     * Entries with 823 supply up to three right pictures, and other codes are skipped. With
     * several 831 entries, the last one's header fields win while items from all of them
     * accumulate.
     */
    fun getMemberInfo(list: List<LanternData>?): MemBerEntity? {
        var memberA: MemBerEntity? = null
        if (list != null && list.isNotEmpty()) {
            var premium = ""
            var backgroundImage = ""
            var query = ""
            val equities: MutableList<MemBerItem> = ArrayList()
            val premiumRights: MutableList<String> = ArrayList()
            for (lanternData in list) {
                when (lanternData.modelCode) {
                    831 -> {
                        backgroundImage = lanternData.headerInfo.colorTitle
                        premium = lanternData.headerInfo.title
                        query = lanternData.headerInfo.moreLink
                        UcSensorConstant.setLeveOrder(lanternData.seq)
                        // 最多取前三个权益
                        val min = minOf(lanternData.details.size-1, 2)

                        for (i in 0..min) {
                            equities.add(
                                MemBerItem(
                                lanternData.details[i].pic, lanternData.details[i].title
                            )
                            )
                        }
                    }
                    823 -> {
                        val min = minOf(lanternData.details.size-1, 2)
                        for (i in 0..min) {
                            premiumRights.add(lanternData.details[i].pic)
                        }
                    }
                }
            }
            memberA = MemBerEntity(premium, backgroundImage, equities, premiumRights, link = query)
        }
        return memberA
    }

    fun getCartCount() {
        // Only a non-null count is delivered; a null data field leaves the previous value in
        // place.
        this.apiService.getCartCount().request { result ->
            result.data?.let { storeCartCount.value = it }
        }
    }

    fun getFloorInfo(code: String) {
        // Without a network the request is skipped entirely and the cache for that code is served
        // instead.
        if (!ConnectivityManagerProxy.hasAvailableNet(ContextGetterUtils.getApp())) {
            getFloorInfoCache(code)
            return
        }
        apiService.getFloorInfo(code).request(null, { throwable ->
            // 失败了，处理本地缓存
            getFloorInfoCache(code)
            LogUtils.e("getFloorInfo： $throwable")
        }, { result ->
            if ("027202" == code) {
                saveCacheAsync(result.data, MyConstant.FLOOR_EQUITY_INFO_CACHE_CODE)
                equityData.postValue(result.data)
            }
            if ("027200" == code) {
                saveCacheAsync(result.data, MyConstant.FLOOR_INFO_CACHE_CODE)
                lanternData.postValue(result.data)
            }
            UcMeReportUtil.bindReportData(tabName, tabId, omsId, result.data)
        })
    }


    private fun getFloorInfoCache(code: String) {
        AppThreadExecutor.getInstance().executeNormalTask{
            // The lambda's this is the view model, so reads here and writes in saveCacheAsync
            // never run at the same time on one instance.
            synchronized(this) {
                try {
                    var cacheData: String? = null
                    if (code == "027200") {
                        cacheData =
                            FileIOUtils.readFile2String(getCachePath(MyConstant.FLOOR_INFO_CACHE_CODE))
                    }
                    if (code == "027202") {
                        cacheData =
                            FileIOUtils.readFile2String(getCachePath(MyConstant.FLOOR_EQUITY_INFO_CACHE_CODE))
                    }

                    // A missing or empty cache posts a network-style error to observers; parsing
                    // still follows, and any exception from it is caught below and only logged.
                    if (TextUtils.isEmpty(cacheData)) error.postValue(SocketException())

                    val listType: Type = object : TypeToken<List<LanternData>>() {}.type
                    val data: List<LanternData> = Gson().fromJson(cacheData, listType)
                    if (code == "027200") lanternData.postValue(data)
                    if (code == "027202") equityData.postValue(data)
                } catch (e: Exception) {
                    LogUtils.d(TAG, "getCacheData: $e")
                }
            }
        }

    }

    fun getMemberDetail() {
        if (!ConnectivityManagerProxy.hasAvailableNet(ContextGetterUtils.getApp())) {
            getMemberDetailCache()
            return
        }
        apiService.getMemberExpDetail().request(null, { throwable ->
            getMemberDetailCache()
            LogUtils.e("getMemberDetail ： $throwable")
        }, { result ->
            saveCacheAsync(result.data, MyConstant.MEMBER_DETAIL_CACHE_CODE)
            memberInfo.postValue(result.data)
            LogUtils.i("getMemberDetail:$result")
        })
    }

    private fun getMemberDetailCache() {
        AppThreadExecutor.getInstance().executeNormalTask {
            synchronized(this) {
                try {
                    val cacheData = FileIOUtils.readFile2String(getCachePath(MyConstant.MEMBER_DETAIL_CACHE_CODE))
                    // Unlike the floor cache, an empty member cache posts nothing and raises no
                    // error.
                    if (!TextUtils.isEmpty(cacheData)) {
                        val data = Gson().fromJson(cacheData, MemberInfoData::class.java)
                        memberInfo.postValue(data)
                    }
                } catch (e: Exception) {
                    LogUtils.d(TAG, "getCacheData: $e")
                }
            }
        }
    }


    private fun getUserDetailCache() {
        AppThreadExecutor.getInstance().executeNormalTask {
            synchronized(this) {
                try {
                    val cacheData = FileIOUtils.readFile2String(getCachePath(MyConstant.USER_INFO_DETAIL_CODE))
                    if (!TextUtils.isEmpty(cacheData)) {
                        val data = Gson().fromJson(cacheData, UserDetailForm::class.java)
                        userInfoDetailBean.postValue(data)
                    }
                } catch (e: Exception) {
                    LogUtils.d(TAG, "getUserDetailCache: $e")
                }
            }
        }
    }

    /**
     * Returns the same live event that both the network and cache paths post into, so callers can
     * observe it at once while the result arrives later.
     */
    fun getUserInfoDetail(): SingleLiveEvent<UserDetailForm> {
        if (!ConnectivityManagerProxy.hasAvailableNet(ContextGetterUtils.getApp())) {
            getUserDetailCache()
            return userInfoDetailBean
        }
        apiService.getUserInfoDetail().request(null, { throwable ->
            getUserDetailCache()
            LogUtils.e("getUserInfoDetail ： $throwable")
        }, { result ->
            if (result.data != null) {
                val extraInfo = result.data!!.userExtraInfo
                if (extraInfo != null) UcMeReportUtil.bindReportData(tabName, tabId, omsId, extraInfo)
                saveCacheAsync(result.data, MyConstant.USER_INFO_DETAIL_CODE)
            }
            userInfoDetailBean.postValue(result.data)
        })
        return userInfoDetailBean
    }

    fun isEnableMyFunction(): Boolean {
        // Reads the stored flag and defaults to true when it was never written.
        return McSpHelper.getStore(ContextGetterUtils.getApp()).getBoolean(KEY_ENABLE_MY_FUNCTION, true)
    }

    /**
     * 异步将数据以 JSON 写入缓存文件
     *
     * @param data 要缓存的数据，为空时不写入
     * @param cacheKey 缓存文件对应的 key
     */
    fun saveCacheAsync(data: Any?, cacheKey: String) {
        // Null data is dropped, so an existing cache file is never overwritten with a null
        // payload.
        if (data == null) {
            return
        }
        AppThreadExecutor.getInstance().executeNormalTask{
            synchronized(this) {
                try {
                    // Serializes with the shared Gson helper; a failed write is only logged, so
                    // later offline reads get whatever the file already held.
                    FileIOUtils.writeFileFromString(getCachePath(cacheKey), GsonUtils.toJsonString(data))
                } catch (e: Exception) {
                    LogUtils.d(TAG, "saveShopCacheAsync: $e")
                }
            }
        }
    }

}
