/*
 * Builds JSON request bodies for the two reservation endpoints and returns the Retrofit
 * observables, set to subscribe on the IO scheduler. Nothing is subscribed here: the request
 * starts when the caller subscribes, and the caller chooses where results are observed.
 */
package com.heytap.store.business.reserve.viewmodel

import com.heytap.network.RetrofitManager
import com.heytap.store.business.reserve.api.OStoreReserveApi
import com.heytap.store.business.reserve.entity.BaseResponseData
import com.heytap.store.business.reserve.entity.ReserveActionResultInfo
import com.heytap.store.business.reserve.entity.ReserveInfoEntity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class ReserveRepository {

    /**
     * Fetched lazily from RetrofitManager, once per repository instance, so constructing a
     * repository does no API setup.
     */
    private val reserveApi: OStoreReserveApi by lazy {
        RetrofitManager.getApiService(OStoreReserveApi::class.java)
    }

    /**
     * 校验预约信息
     * @param activityId 活动ID
     * @param reserveType 预约类型
     */
    fun checkReserveInfo(
        activityId: String,
        reserveType: Int
    ): Observable<BaseResponseData<ReserveInfoEntity>> {
        val jsonRequest = JSONObject().apply {
            put("activityId", activityId)
            put("reserveType", reserveType)
        }
        // The body is sent as application/json, for example {"activityId":"a1","reserveType":1}.
        val requestBody = jsonRequest.toString().toRequestBody("application/json".toMediaType())
        // subscribeOn(Schedulers.io()) moves the subscription work off the subscribing thread; the
        // observing thread is still left to the caller.
        return reserveApi.getReserveInfo(requestBody).subscribeOn(Schedulers.io())
    }

    /**
     * 预约
     * @param reserveType 预约类型
     * @param reserveMaterialsList 预约物料
     * @param activityId 所属活动ID
     * @param reserveChannel 预约方式
     * @param reserveComp 组件配置编码
     */
    fun reserve(
        reserveType: Int,
        reserveMaterialsList: List<String>?,
        activityId: String?,
        reserveChannel: String?,
        reserveComp: String?
    ): Observable<BaseResponseData<ReserveActionResultInfo>> {
        val json = JSONObject()
        val arr = JSONArray()
        // A null materials list produces an empty JSON array, so reserveMaterialsList is always
        // present in the body.
        reserveMaterialsList?.forEach { arr.put(it) }
        json.apply {
            put("reserveType", reserveType)
            put("reserveMaterialsList", arr)
            // org.json's put with a null value removes the key, so a null activityId,
            // reserveChannel or reserveComp is left out of the body instead of being sent as null.
            put("activityId", activityId)
            put("reserveChannel", reserveChannel)
            put("reserveComp", reserveComp)
        }
        val requestBody = json.toString().toRequestBody("application/json".toMediaType())
        return reserveApi.reserveActivity(requestBody).subscribeOn(Schedulers.io())
    }

}
