/*
 * Posts an online-service request to the backend: Gson serializes the request into a JSON body, a
 * Retrofit service sends it, and the result goes to the caller's subscriber.
 */
package com.heytap.store.business.ccp

import com.heytap.network.RetrofitManager
import com.heytap.store.business.ccp.api.BaseApiService
import com.heytap.store.business.ccp.data.OnLineServiceReq
import com.heytap.store.business.ccp.data.OnLineServiceResp
import com.heytap.store.business.ccp.http.HttpResult
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.platform.tools.GsonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class CCPRepository {
    /**
     * Created on first use, so RetrofitManager is asked for the service only at the first request.
     */
    private val messageService: BaseApiService by lazy {
        RetrofitManager.getApiService(BaseApiService::class.java)
    }

    fun getOnlineCustomer(req: OnLineServiceReq, observer: HttpResultSubscriber<HttpResult<OnLineServiceResp>>) {
        val body = GsonUtils.toJsonString(req).toRequestBody("application/json".toMediaTypeOrNull())
        // Network work runs on the io scheduler and callbacks arrive on the main thread, so
        // subscribers may update views.
        messageService.getOnlineCustomer(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }
}
