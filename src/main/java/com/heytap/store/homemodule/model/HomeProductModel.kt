/*
 * Asks the server for the notification status of one SKU and type, running the call on an IO
 * thread and delivering the result to the given subscriber on the main thread.
 */
package com.heytap.store.homemodule.model

import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.homemodule.api.HomeTempProductDetailApi
import com.heytap.store.homemodule.data.protobuf.Operation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object HomeProductModel {



    //获取通知状态
    fun getGoodsSubscribe(skuid:String, type: String, subscriber: HttpResultSubscriber<Operation>){
        val api = RetrofitManager.getApiService(HomeTempProductDetailApi::class.java) as HomeTempProductDetailApi
        // Both arguments go to the API unchanged; nothing is cached here.
        api.getGoodsSubscribe(skuid,type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

}
