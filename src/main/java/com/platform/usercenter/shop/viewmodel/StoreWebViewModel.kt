/*
 * Loads the cart count and exposes it through a single-fire live event, so an observer receives
 * each new value once.
 */
package com.platform.usercenter.shop.viewmodel

import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.utils.SingleLiveEvent
import com.heytap.store.platform.tools.request
import com.platform.usercenter.shop.service.StoreWebApi

class StoreWebViewModel : BaseViewModel() {
    val storeCartCount = SingleLiveEvent<Int>()

    fun getCartCount() {
        HTStoreFacade.getInstance().networkProxy.getApiService(
            StoreWebApi::class.java
        ).getCartCount().request(null, {}, {
            // A response with null data leaves storeCartCount unchanged.
            it.data?.let { it ->
                storeCartCount.value = it
            }
        })
    }
}
