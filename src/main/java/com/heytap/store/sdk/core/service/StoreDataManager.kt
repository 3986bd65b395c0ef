package com.heytap.store.sdk.core.service

import android.app.Activity
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.entity.BaseResponseData
import com.heytap.store.entity.HomeConfigDateBean
import com.heytap.store.http.api.ServerApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The store SDK's data requests for the host. Reached as StoreDataManager.INSTANCE. */
class StoreDataManager private constructor() {

    companion object {
        val INSTANCE: StoreDataManager by lazy { StoreDataManager() }
    }

    /**
     * Opens the page a fixed code stands for: the link of the code's first config entry
     * (/configs/web/advert/{code}). [isFinish] closes [activity] once it opens; no link opens nothing.
     */
    fun startCodePageActivity(code: String, activity: Activity, isFinish: Boolean = false) {
        HTStoreFacade.instance.networkProxy.getApiService(ServerApiService::class.java)
            .getConfigForCode(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResultSubscriber<BaseResponseData<List<HomeConfigDateBean>>>() {
                override fun onSuccess(t: BaseResponseData<List<HomeConfigDateBean>>) {
                    val link = t.data?.firstOrNull()?.details?.firstOrNull()?.link
                    if (t.code == 200 && !link.isNullOrEmpty()) {
                        DeeplinkHelper.navigation(activity, link, null, isFinish)
                    }
                }
            })
    }
}
