/*
 * Sends an online customer-service request to the backend. The request object is serialized to
 * JSON and posted through a Retrofit BaseApiService built from the store facade's network proxy.
 * The caller's subscriber receives the result on the Android main thread.
 */
package com.heytap.store.base.core.util.ccp

import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.api.BaseApiService
import com.heytap.store.base.core.data.OnLineServiceReq
import com.heytap.store.base.core.data.OnLineServiceResp
import com.heytap.store.base.core.http.HttpResult
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.core.util.GsonUtils
import com.heytap.store.base.facade.HTStoreFacade
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

class CCPRepository {
    /**
     * The service is built on first use, so the facade's network proxy must be ready by the first
     * getOnlineCustomer call.
     */
    private val messageService: BaseApiService by lazy{
        RetrofitManager.getApiService(
            HTStoreFacade.instance.networkProxy,
            BaseApiService::class.java
        )
    }

    fun getOnlineCustomer(
        req: OnLineServiceReq
        , observer: HttpResultSubscriber<HttpResult<OnLineServiceResp>>
    ) {
        val requestBody: RequestBody = RequestBody.create(
            MediaType.get("application/json"), GsonUtils.toJsonString(
                req
            )
        )

        // The call runs on the IO scheduler, and the observer's callbacks run on the main thread.
        messageService.getOnlineCustomer(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

    }
}
