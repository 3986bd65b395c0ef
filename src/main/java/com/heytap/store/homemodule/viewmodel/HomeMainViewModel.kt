package com.heytap.store.homemodule.viewmodel

import com.heytap.store.homemodule.data.DeviceRecycleBean
import com.heytap.store.homemodule.data.HomeResponseData
import com.heytap.store.homemodule.model.HomeMainModel
import com.heytap.store.homemodule.utils.OnResultCallback
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.utils.SingleLiveEvent

/**
 * The SDK home page's data: the home answer HomeMainModel loads (memory, disk cache or network),
 * its failure, and the device list of the device module (834) when one arrives.
 */
class HomeMainViewModel : BaseViewModel() {
    val items = SingleLiveEvent<HomeResponseData?>()
    val error = SingleLiveEvent<Exception?>()
    val recycleData = SingleLiveEvent<DeviceRecycleBean?>()

    /** A refresh asks the network again; otherwise the data already loaded is taken. */
    fun getRecommendData(isRefresh: Boolean) {
        HomeMainModel.getRecommendData(object : OnResultCallback<HomeResponseData> {
            override fun onSuccess(result: HomeResponseData, state: Boolean) {
                items.postValue(result)
            }

            override fun onFail(err: Exception) {
                error.postValue(err)
            }
        }, isUseExistData = !isRefresh)
    }
}
