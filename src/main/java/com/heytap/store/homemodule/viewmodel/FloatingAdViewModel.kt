/*
 * Loads two ad slots, a right-side floating ad and a bottom bubble ad, and publishes each through
 * its own SingleLiveEvent, posting null when a request fails. Each slot can be fetched from the
 * preview service or from the normal home API. Ids the user has closed are stored per slot in
 * SharedPreferences as a comma-joined string and checked before an ad is accepted. getAdBottomData
 * throttles itself using lastCloseTime, which updateCloseTime sets. When it decides not to fetch,
 * it falls back to getFloatingAdData.
 */
package com.heytap.store.homemodule.viewmodel

import android.accounts.NetworkErrorException
import com.google.gson.Gson
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.homemodule.api.HomeApiService
import com.heytap.store.homemodule.config.HomeConfigUtil
import com.heytap.store.homemodule.data.FloatingAdData
import com.heytap.store.homemodule.data.HomeBottomAdData
import com.heytap.store.homemodule.data.HomeResponseData
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.utils.SingleLiveEvent
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.FirstInNotifyUtil
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.platform.tools.request
import com.heytap.store.platform.tools.thread.AppThreadExecutor
import com.store.tool.preview.PreViewOperateManager
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 底部广告和右侧悬浮广告的viewmodel
 */
class FloatingAdViewModel : BaseViewModel() {

    /**
     * When this is false and nothing has been closed yet, getAdBottomData skips the bottom request
     * and loads only the floating ad.
     */
    var isEnableFloatGuideBar = true
    var floatBallOmsCode = "210018"
    @JvmField
    val bottomAdData = SingleLiveEvent<FloatingAdData?>()
    val floatingAdData = SingleLiveEvent<FloatingAdData?>()
    var homeApiService = RetrofitManager.getApiService(HomeApiService::class.java)
    /**
     * -1 means no close has been recorded. Then spaceTime is roughly the current epoch millis,
     * which passes any interval check.
     */
    var lastCloseTime: Long = -1

    // 获取右侧悬浮广告的数据
    fun getFloatingAdData() {
        // Preview mode uses the fixed code "210018" and parses the raw response. A parse failure
        // gives a default HomeResponseData instead of an error.
        val requestObs: Observable<HomeResponseData> = if (PreViewOperateManager.isShowPreViewBtn()) {
            PreViewOperateManager.requestPreViewCode(
                "210018",
                PreViewOperateManager.getPreViewTime().toString()
            ).map {
                try {
                    Gson().fromJson(it, HomeResponseData::class.java)
                } catch (e: Exception) {
                    HomeResponseData()
                }
            }
        } else {
            homeApiService.getFloatingAdData(floatBallOmsCode)
        }
        requestObs.request({
            // Only the first item's id is checked. A null list or null id returns early without
            // throwing, and the ad is still evaluated by the success lambda.
            val id = it.data?.firstOrNull()?.id ?: return@request
            if (isClosedFloatingAd(id.toLong())) {
                LogUtils.d(TAG, "drop closed floating ad, id = $id")
                throw Exception()
            }
        }, {
            // 网络请求失败或 fetcher 抛出异常都走这里
            floatingAdData.postValue(null)
        }, {
            LogUtils.d(TAG, "getFloatingAdData onSuccess = $it")
            val list = it.data
            // Anything other than code 200 with a non-empty list is turned into a
            // NetworkErrorException instead of a post.
            if (it.code == 200 && list != null && list.isNotEmpty()) {
                // 设置模块编码
                list.firstOrNull()?.moduleCode = "210018"
                val floatingAdData1 = FloatingAdData.fromIconDetails(
                    list.firstOrNull(), list.firstOrNull()?.details?.firstOrNull(), true
                )
                floatingAdData.postValue(floatingAdData1)
            } else {
                throw NetworkErrorException()
            }
        })
    }

    // 这个广告 id 是否已经被记录为用户关闭了
    private fun isClosedAd(adId: Long, spKey: String): Boolean {
        // Matching is exact per token. For example, the stored ",5,12" splits into ["", "5",
        // "12"], so 5 matches but 1 does not.
        val spString = SPUtils.getString(spKey, "")
        if (spString.isNullOrBlank()) return false
        val list = spString.split(",")
        return list.contains(adId.toString())
    }

    // id 是否被记录为用户手动关闭底部 广告 了
    private fun isClosedBottomAd(adId: Long): Boolean {
        return isClosedAd(adId, CLOSED_BOTTOM_AD_IDS_SP_KEY)
    }

    private fun isClosedFloatingAd(adId: Long): Boolean {
        return isClosedAd(adId, CLOSED_FLOATING_AD_IDS_SP_KEY)
    }

    // 记录用户关闭广告的ID
    private fun recordClosedAd(adId: Long, spKey: String) {
        // Negative ids are never stored, which matches getAdBottomData treating a missing id as
        // -1.
        if (adId < 0) {
            return
        }
        // The stored string is read and rewritten on a background task. The new id is appended
        // without a duplicate check, so a first record on empty storage yields ",id".
        AppThreadExecutor.getInstance().executeNormalTask(Runnable {
            val spString = SPUtils.getString(spKey, "")
            val result = "${spString ?: ""},$adId"
            SPUtils.putStringOnBackground(spKey, result)
        })
    }

    /**
     * Fire-and-forget: both the failure and success callbacks are empty, so the result never
     * reaches the LiveData.
     */
    fun closeBubble(id: Long, type: Int) {
        val params = JSONObject()
        params.put("id", id)
        params.put("type", type)
        val body =
            params.toString().toRequestBody("application/json".toMediaTypeOrNull())
        RetrofitManager.getApiService(HomeApiService::class.java).closeBubble(body).request(onFail = {
        }) { }
    }

    fun getAdBottomData(refresh: Boolean = false) {
        val spaceTime = System.currentTimeMillis() - lastCloseTime
        //底部广告接口请求时间间隔限制
        val timeInterval: Int = HomeConfigUtil.getBubbleRequestTimeInterval(300)
        LogUtils.d("气泡刷新时间间隔----$timeInterval")
        // 预览
        val preViewOpen = PreViewOperateManager.isShowPreViewBtn()
        // Preview bypasses the time throttle but not the second clause. A fetch needs the guide
        // bar enabled or a close recorded at some point.
        val needFetchNewData = (preViewOpen
                || spaceTime >= timeInterval * 1000)
                && (isEnableFloatGuideBar || lastCloseTime != -1L)
        if (!needFetchNewData) {
            LogUtils.i("HomeFloatingAdsController 上次关闭时间：" + spaceTime + " ,不拉取新的广告数据")
            getFloatingAdData()
            return
        }
        // With the guide bar disabled but an old close past the interval, this returns without
        // requesting either ad.
        if (!isEnableFloatGuideBar) {
            return
        }
        // The flag passed is whether notifications are disabled for the app.
        val requestObs = if (preViewOpen)
            PreViewOperateManager.updatePreViewTime(
                !FirstInNotifyUtil.isNotificationEnabled(ContextGetterUtils.getApp()),
                PreViewOperateManager.getPreViewTime()
            )
        else RetrofitManager.getApiService(HomeApiService::class.java)
            .getAdBottomData(!FirstInNotifyUtil.isNotificationEnabled(ContextGetterUtils.getApp()))
        requestObs.map {
            // A null Gson result is replaced by an empty object. The raw string is kept so the
            // telemetry below can attach the payload.
            val result = GsonUtils.fromJson(it, HomeBottomAdData::class.java) ?: HomeBottomAdData()
            // 保留原始数据用于异常上报
            result.originalNetData = it
            return@map result
        }.request({
            val content = it.data ?: return@request
            val adId = content.id
            adId ?: return@request
            if (isClosedBottomAd(adId)) {
                LogUtils.d(TAG, "drop closed bottom ad, id = $adId")
                throw Exception()
            }
        }, {
            LogUtils.e(TAG, "geBubble Data onFailed = $it")
            bottomAdData.postValue(null)
        }, { data ->
            LogUtils.d(TAG, "getBubble Data onSuccess = $data")
            // A non-200 code, a missing body, or a missing or negative id all throw before
            // anything is posted.
            if (data.code != 200 || data.data == null) {
                throw NetworkErrorException()
            }
            val adId = data.data?.id ?: -1L
            if (adId < 0) {
                throw NetworkErrorException()
            }
            // The ad is posted before the icon check, so the telemetry report never blocks
            // display.
            bottomAdData.postValue(FloatingAdData.fromHomeFloatingData(data.data, ""))
            val type = data.data?.type
            val leftIcon = data.data?.leftIcon
            // A missing or non-http left icon is reported as an exception event only for type 1–3
            // or a null type. Other types pass silently.
            if (leftIcon.isNullOrEmpty() || !leftIcon.startsWith("http")) {//没有设置图片 或者走默认图片逻辑时
                when (type) {
                    in 1..3, null -> {
                        //上报给埋点
                        val sensorsBean = SensorsBean()
                        sensorsBean.setValue(
                            "exception_type", "首页气泡"
                        )
                        sensorsBean.setValue("fail_reason", "左边图片数据不合法")
                        sensorsBean.setValue("attach", data.originalNetData)
                        StatisticsUtil.sensorsStatistics("ExceptionMonitoring", sensorsBean)
                    }
                    else -> {}
                }
            }
        })
    }

    fun getBottomAdData(): SingleLiveEvent<FloatingAdData?> {
        return bottomAdData
    }

    fun recordClosedBottomAd(adId: Long) {
        recordClosedAd(adId, CLOSED_BOTTOM_AD_IDS_SP_KEY)
    }

    fun recordClosedFloatingAd(adId: Long) {
        recordClosedAd(adId, CLOSED_FLOATING_AD_IDS_SP_KEY)
    }

    /**
     * Starts the throttle window that getAdBottomData measures spaceTime against.
     */
    fun updateCloseTime() {
        lastCloseTime = System.currentTimeMillis()
    }

    companion object {
        // 两个广告的被关闭的ID存储在不同的SP中
        private const val CLOSED_FLOATING_AD_IDS_SP_KEY = "home_closed_floating_ad_ids_sp_key"
        private const val CLOSED_BOTTOM_AD_IDS_SP_KEY = "home_closed_bottom_ad_ids_sp_key"
        private const val TAG = "FloatingAdViewModel"
    }
}
