/*
 * Sends a live-subscribe request through Retrofit on the IO scheduler and observes the result on
 * the main thread. Each outcome is reduced to callback(success, text).
 */
package com.heytap.store.business.component.utils

import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.business.component.api.OStoreComponentApi
import com.heytap.store.business.component.entity.LiveSubscribeResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

const val OSTORE_WIDGET_NET_ERROR = -1

fun requestLiveSubscribe(requestUrl: String?, callback: (Boolean, String) -> Unit) {
    // A null URL is sent as an empty string.
    RetrofitManager.getApiService(OStoreComponentApi::class.java).liveSubscribe(requestUrl.orEmpty())
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
             HttpResultSubscriber<LiveSubscribeResponse>() {
            override fun onSuccess(response: LiveSubscribeResponse) {
                // Success requires both code 200 and data.isSubscribe true. The text is the
                // success text or the message, or empty when absent.
                val subscribeResult =
                    if (response.code == 200) response.data?.isSubscribe == true else false
                val text = if (subscribeResult) {
                    response.data?.subscribeSuccessText.orEmpty()
                } else {
                    response.data?.message.orEmpty()
                }
                callback(subscribeResult, text)
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                // On any failure, the callback gets false and a fixed message asking the user to
                // retry later.
                callback(false, "预约失败，请稍后重试")
            }
        })
}
