/*
 * Wraps three personalized-config network calls (query, reset and update), each choosing a
 * community or a regular endpoint by isCommunity. Every call runs its request on the RxJava io
 * scheduler and delivers results to the caller's observer on the Android main thread. The API
 * service is built lazily on first use and then shared by all three calls; it is the only state
 * kept. Update first turns its arguments into a JSON body and then picks the endpoint.
 */
package com.heytap.store.business.personal.sdk.data.repository

import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.business.personal.sdk.api.PersonalSdkApiService
import com.heytap.store.business.personal.sdk.data.entity.ComResult
import com.heytap.store.business.personal.sdk.data.entity.PersonalizedConfigResp
import com.heytap.store.business.personal.sdk.data.entity.PersonalizedLabel
import com.heytap.store.platform.tools.GsonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * 个性化推荐数据仓库
 * 负责网络请求的封装与线程调度
 */
class PersonalizedRepository {

    // 懒加载 API 服务
    private val apiService: PersonalSdkApiService by lazy {
        // Resolved on first access, so the facade's network proxy must be ready before any method
        // here runs; later calls reuse this same service instance.
        HTStoreFacade.getInstance().networkProxy.getApiService(PersonalSdkApiService::class.java)
    }

    /**
     * 查询个性化配置
     * @param isCommunity 是否为社群接口
     */
    fun queryPersonalizedConfig(
        isCommunity: Boolean = false,
        observer: HttpResultSubscriber<ComResult<PersonalizedConfigResp>>
    ) {
        // The flag only selects the endpoint; both branches yield the same result type, so the
        // scheduling chain below is shared.
        val observable = if (isCommunity) {
            apiService.queryPersonalizedConfigCommunity()
        } else {
            apiService.queryPersonalizedConfig()
        }
        
        // subscribeOn moves the request onto the io pool, and observeOn hands every callback to
        // the main thread, so the observer may touch views directly.
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * 重置个性化配置
     * @param isCommunity 是否为社群接口
     */
    fun resetPersonalizedConfig(
        isCommunity: Boolean = false,
        observer: HttpResultSubscriber<ComResult<Boolean>>
    ) {
        val observable = if (isCommunity) {
            apiService.resetPersonalizedConfigCommunity()
        } else {
            apiService.resetPersonalizedConfig()
        }

        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * 更新个性化配置
     * @param switchStatus 推荐开关状态
     * @param closeLabelList 已关闭的标签列表
     * @param isCommunity 是否为社群接口
     */
    fun updatePersonalizedConfig(
        isCommunity: Boolean = false,
        switchStatus: Int? = null,
        closeLabelList: List<PersonalizedLabel>? = null,
        observer: HttpResultSubscriber<ComResult<Boolean>>
    ) {
        // Only these two fields are set from the arguments; any argument left null goes into the
        // object as null, and the serialized body then follows GsonUtils' handling of nulls.
        val updateBody = PersonalizedConfigResp().apply {
            this.switchStatus = switchStatus
            this.closeLabelList = closeLabelList
        }

        // 将 body 转 String 与 类型 为 application/json 的 RequestBody 对象
        val body = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            GsonUtils.toJsonString(updateBody)
        )
        
        // The same JSON body is sent to whichever endpoint the flag selects.
        val observable = if (isCommunity) {
            apiService.updatePersonalizedConfigCommunity(body)
        } else {
            apiService.updatePersonalizedConfig(body)
        }
        
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
